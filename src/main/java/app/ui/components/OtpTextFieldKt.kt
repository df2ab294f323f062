/*
 * Renders a one-time-code entry as a row of boxes drawn over an invisible BasicTextField, which
 * still receives all keyboard input. OtpTextField keeps a flag, isFocused, that decides where the
 * cursor shows. When the flag is true, the cursor sits in the empty box at the selection index.
 * When it is false, it sits right of the digit just before the selection. Each edit goes through
 * computeTextResult, which returns the value to pass up and the new flag. Box taps set the flag
 * and selection directly. Once an edit reaches length digits, focus and keyboard are released and
 * onCodeEntered runs.
 */
package app.ui.components

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.StartOffsetType
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.animation.animateCursorAlpha
import app.theme2.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun codeTextBoxContent(
    modifier: Modifier = Modifier,
    text: String?,
    focused: Boolean,
    enabled: Boolean,
    hidden: Boolean = false,
    highlighted: Boolean = false,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    if (focused) {
        interactionSource.tryEmit(FocusInteraction.Focus())
    }
    val shape = RoundedCornerShape(4.dp)
    // Elevation animates between 0 and 4dp as this box gains or loses the current position.
    val transition = updateTransition(focused, label = "codeTextBoxTransition")
    val infiniteTransition = rememberInfiniteTransition()
    val elevation by transition.animateDp { state -> if (state) 4.dp else 0.dp }
    // The cursor's alpha is driven by the box's own infinite transition, so it animates for as
    // long as the box is current.
    val cursorAlpha by infiniteTransition.animateCursorAlpha()
    Card(
        onClick = onClick,
        modifier = modifier
            .border(1.dp, AppTheme.colors.codeBoxBorder, shape)
            .size(56.dp, 78.dp),
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.codeBoxBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = elevation),
        border = if (highlighted) BorderStroke(1.dp, MaterialTheme.colorScheme.error) else null
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            if (text != null) {
                // The digit fades to half opacity when the field is read-only.
                Text(
                    text,
                    modifier = Modifier.graphicsLayer(alpha = animateFloatAsState(if (enabled) 1.0F else 0.5F).value),
                    style = MaterialTheme.typography.headlineSmall
                )
            }
            // Only the current box draws the cursor bar, and with no digit its offset is 0, so the
            // bar sits centered in the empty box.
            if (focused) {
                // The cursor sits left of a shown digit when `hidden` is set, right of it otherwise.
                Box(
                    modifier = Modifier
                        .offset(
                            x = if (text != null && hidden) (-12).dp else if (text != null && !hidden) 12.dp else 0.dp
                        )
                        .graphicsLayer(alpha = cursorAlpha)
                        .size(2.dp, 32.dp)
                        .background(MaterialTheme.colorScheme.primary)
                )
            }
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OtpTextField(
    modifier: Modifier = Modifier,
    length: Int = 4,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onCodeEntered: (String) -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    readOnly: Boolean = false,
    highlighted: Boolean = false
) {
    // One transition is shared by every box's pulse, so each box's staggered delay is measured
    // from the same start.
    val infiniteTransition = rememberInfiniteTransition()
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Starts true, so before any interaction the cursor is in the box at the selection index, for
    // example box 0 for an empty value. Reading it in the decoration box recomposes the boxes
    // whenever it changes.
    val isFocused = remember { mutableStateOf(true) }
    BasicTextField(
        value = value,
        onValueChange = remember(value, length, isFocused, onValueChange, focusRequester, keyboardController, onCodeEntered) {
            { newValue: TextFieldValue ->
                val result = computeTextResult(
                    old = value,
                    new = newValue,
                    length = length,
                    focused = isFocused.value
                )
                // Callers see only the returned TextFieldValue. The flag lives here and survives
                // recomposition through remember.
                isFocused.value = result.second
                // Extra characters are dropped, but the selection is kept as computeTextResult
                // returned it. With length 4, isFocused false, "1234" and selection 1, typing 9
                // gives "19234" with selection 2, so "1923" with selection 2 is passed up.
                onValueChange(result.first.copy(text = result.first.text.take(length)))
                // Fires once per change that reaches length; re-emitting the same full text does
                // not call onCodeEntered again. It receives the newValue text cut to length.
                if (newValue.text.length >= length && newValue.text != value.text) {
                    // Freeing focus and hiding the keyboard come before the callback, so the
                    // caller receives the code with input already dismissed.
                    focusRequester.freeFocus()
                    keyboardController?.hide()
                    onCodeEntered(newValue.text.take(length))
                }
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .focusRequester(focusRequester),
        enabled = !readOnly,
        textStyle = MaterialTheme.typography.headlineSmall.copy(textAlign = TextAlign.Center),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally)
            ) {
                // The row always has exactly length boxes. A selection at or past the last box,
                // such as 4 with length 4 while the flag is true, leaves no box current and no
                // cursor visible.
                for (i in 0 until length) {
                    val cursorShift = if (!isFocused.value) 1 else 0
                    // True only when the flag is false and the selection is 0, the case where no
                    // box sits left of the cursor. Box 0 is then marked current with its cursor on
                    // the left.
                    val cursorBeforeFirst = value.selection.start == 0 && !isFocused.value && i == 0
                    // With the flag false and the selection at 3, box 2 is current, and its cursor
                    // is drawn right of its digit.
                    val isCurrent = i == value.selection.start - cursorShift || i == 0 && cursorBeforeFirst
                    codeTextBoxContent(
                        modifier = scaleUpAndDown(
                            modifier = Modifier,
                            infiniteTransition = infiniteTransition,
                            endScale = if (readOnly) 0.9F else 1.0F,
                            delay = i * 150
                        ),
                        text = value.text.getOrNull(i)?.toString(),
                        focused = isCurrent,
                        enabled = !readOnly,
                        hidden = cursorBeforeFirst,
                        highlighted = highlighted,
                        onClick = remember(isFocused, i, value, onValueChange, focusRequester, keyboardController) {
                            {
                                // Tapping a filled box, i below the text length, switches to
                                // after-digit mode. Tapping an empty box keeps slot mode.
                                isFocused.value = i >= value.text.length
                                // With text "12", tapping box 0 sets the flag false and the
                                // selection to 1, so the cursor appears right of "1". Tapping box
                                // 3 keeps the flag true and requests selection 3.
                                onValueChange(value.copy(selection = TextRange(i + if (!isFocused.value) 1 else 0)))
                                focusRequester.requestFocus()
                                keyboardController?.show()
                            }
                        }
                    )
                }
            }
            // The real text field stays invisible; the boxes above render its content.
            Box(Modifier.alpha(0.0F)) {
                // The inner field must still be composed so it keeps focus and the keyboard
                // connection. Alpha 0 only hides its drawing.
                innerTextField()
            }
        }
    )
}

/**
 * Returns a composed modifier, so the animation state is created inside each box that applies it.
 */
private fun scaleUpAndDown(
    modifier: Modifier,
    infiniteTransition: InfiniteTransition,
    endScale: Float,
    delay: Int
): Modifier {
    return modifier.composed {
        // Pulses between full size and endScale, each box starting after its own delay.
        val scale by infiniteTransition.animateFloat(
            initialValue = 1.0F,
            targetValue = endScale,
            animationSpec = InfiniteRepeatableSpec(
                tween(durationMillis = 1000),
                RepeatMode.Reverse,
                StartOffset(delay, StartOffsetType.Delay)
            )
        )
        // Scaling in the graphics layer changes only the drawing, not layout, so the row spacing
        // stays fixed while boxes pulse.
        graphicsLayer(scaleX = scale, scaleY = scale)
    }
}

/**
 * The first value of the pair is the value to pass up. The second becomes isFocused, where true
 * means slot mode and false means after-digit mode.
 */
private fun computeTextResult(old: TextFieldValue, new: TextFieldValue, length: Int, focused: Boolean): Pair<TextFieldValue, Boolean> {
    // When the text is the same, only the selection moved, for example through a tap inside the
    // hidden field.
    return if (new.text == old.text) {
        when {
            new.selection.start > length + 1 -> {
                // With length 4, a selection of 6 is clamped to 5. The flag becomes true only when
                // the text is empty.
                new.copy(selection = TextRange(length + 1)) to new.text.isEmpty()
            }
            old.selection.start == old.text.length && new.selection.start != old.selection.start -> {
                // With text "12", the old selection 2 and the flag true, moving to 1 yields
                // selection 2 with the flag false, so box 1 shows its cursor right of "2".
                new.copy(selection = TextRange(new.selection.start + if (focused) 1 else 0)) to false
            }
            else -> new to focused
        }
    } else if (new.text.length <= length) {
        // After deleting from "1234" at selection 4 in after-digit mode, "123" has its selection
        // at 3, the end of the text. Slot mode is therefore restored, and box 3 shows an empty
        // slot.
        val valid = focused || new.text.isEmpty() || new.selection.start == new.text.length
        new to valid
    } else {
        // Text longer than length is never empty for a non-negative length, so this branch always
        // switches to after-digit mode.
        new to new.text.isEmpty()
    }
}
