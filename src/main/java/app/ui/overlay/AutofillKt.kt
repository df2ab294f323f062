/*
 * Defines a modifier that creates an AutofillNode with the given types and fill callback and adds
 * it to the current autofill tree. Layout callbacks keep the node's bounding box in window
 * coordinates. Focus changes then ask the platform autofill service to fill the node or cancel its
 * fill.
 */
package app.ui.overlay

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree

/**
 * Autofill all views within this modifier with [autofillTypes] and the callback [onFill].
 *
 * [AutofillNode] will only perform the autofill request when the view gains focus with [onFocusChanged].
 */
@ExperimentalComposeUiApi
fun Modifier.autofill(
    autofillTypes: List<AutofillType>,
    onFill: (String) -> Unit,
): Modifier =
    composed(
        factory = {
            val autofill = LocalAutofill.current
            val autofillNode = AutofillNode(autofillTypes = autofillTypes, onFill = onFill)
            LocalAutofillTree.current += autofillNode

            this
                .onGloballyPositioned {
                    // The bounding box is refreshed on every global position change, so it follows
                    // the field whenever it moves.
                    autofillNode.boundingBox = it.boundsInWindow()
                }
                .onFocusChanged { focusState ->
                    autofill?.run {
                        // This runs only when LocalAutofill supplied an instance; when it is null,
                        // focus changes do nothing.
                        if (focusState.isFocused) {
                            requestAutofillForNode(autofillNode)
                        } else {
                            // Any state other than focused cancels the request for this same node.
                            cancelAutofillForNode(autofillNode)
                        }
                    }
                }
        },
    )
