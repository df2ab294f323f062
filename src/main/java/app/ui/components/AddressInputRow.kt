/*
 * Lays out one address row: a fixed-size icon, then a text field filling the rest of the width
 * that reports focus changes and edits through the callbacks. When the row is disabled, a
 * transparent clickable layer over the field turns taps into onClick.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

/**
 * One stop's address field with its icon. A disabled row is not edited; tapping it calls [onClick]
 * (the search panel then opens with the field focused).
 */
@Composable
fun AddressInputRow(
    modifier: Modifier = Modifier,
    textFieldValue: TextFieldValue,
    label: String,
    icon: Painter,
    isActive: Boolean = false,
    isFocused: Boolean = false,
    enabled: Boolean = true,
    showClearButton: Boolean = false,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onClick: () -> Unit = {},
    onFocusChanged: (Boolean) -> Unit = {},
    onValueChanged: (TextFieldValue) -> Unit = {},
) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Image(painter = icon, contentDescription = null, modifier = Modifier.padding(horizontal = 12.dp).size(20.dp))
        // weight(1f) gives the field all the width left after the icon's 20dp and its 24dp of
        // horizontal padding.
        Box(modifier = Modifier.weight(1f)) {
            TSAddressTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .onFocusChanged { onFocusChanged(it.isFocused) },
                value = textFieldValue,
                onValueChange = onValueChanged,
                singleLine = true,
                enabled = enabled,
                placeholder = label,
                showClearControl = showClearButton,
            )
            // A disabled field does not react to taps, so this layer catches them instead.
            // matchParentSize sizes it to the Box and therefore to the field, and because it comes
            // after the field it lies on top. When the row is enabled the layer is absent and taps
            // reach the field.
            if (!enabled) {
                Box(modifier = Modifier.matchParentSize().clickable(onClick = onClick))
            }
        }
    }
}
