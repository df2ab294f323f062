/*
 * Draws a fixed-height, rounded Material 3 text field for address entry whose trailing slot shows
 * caller content, a small progress spinner, or a clear button, in that order of precedence. The
 * text is fully controlled by the caller: typing and clearing both go through onValueChange, and
 * no text state is kept here. The readOnly flag acts as a loading state, disabling the underlying
 * field and showing the spinner.
 */
package app.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

/**
 * Wraps the clear glyph in an IconButton so the whole button area triggers onClick.
 */
@Composable
private fun ClearIcon(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(imageVector = Icons.Default.Clear, contentDescription = null)
    }
}

/**
 * singleLine only picks the keyboard (numeric when true); the field itself is always single-line.
 * The default interaction source is remembered so it survives recomposition, and callers may pass
 * their own to observe focus or presses.
 */
@Composable
fun TSAddressTextField(
    modifier: Modifier = Modifier.Companion,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    singleLine: Boolean = false,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    isError: Boolean = false,
    placeholder: String? = null,
    interactiveTrailingContent: (@Composable () -> Unit)? = null,
    showClearControl: Boolean = true,
    interactiveInteractionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Error color applies only when the field is disabled and in error, e.g. enabled=false,
    // isError=true gives error, while enabled=true, isError=true keeps divider; it is used only as
    // the disabled indicator color.
    val textColor = if (enabled || !isError) AppTheme.colors.divider else AppTheme.colors.error
    // Same rule as above, used as the disabled text color.
    val labelColor = if (enabled || !isError) AppTheme.colors.disabledText else AppTheme.colors.errorText
    // The field cannot be edited while the loading indicator is shown.
    val canEdit = enabled && !readOnly
    // readOnly is passed as false and editing is blocked through enabled instead, so a read-only
    // field takes the disabled colors above.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.height(height = 56.dp),
        enabled = canEdit,
        readOnly = false,
        textStyle = MaterialTheme.typography.bodyMedium,
        placeholder = {
            if (placeholder != null) {
                Text(
                    text = placeholder,
                    style = MaterialTheme.typography.bodyMedium.copy(color = AppTheme.colors.hint),
                )
            }
        },
        trailingIcon = {
            if (interactiveTrailingContent != null) {
                // Caller content wins even while readOnly, hiding the spinner.
                interactiveTrailingContent()
            } else if (readOnly) {
                CircularProgressIndicator(
                    modifier = Modifier.Companion.size(size = 24.dp),
                    strokeWidth = 2.dp,
                )
            } else if (showClearControl && value.text.isNotEmpty()) {
                // Shown only for non-empty text; the new empty TextFieldValue also moves the
                // selection to zero.
                ClearIcon(
                    onClick = { onValueChange(TextFieldValue("")) },
                )
            }
        },
        isError = isError,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            keyboardType = if (singleLine) KeyboardType.Number else KeyboardType.Text,
        ),
        singleLine = true,
        interactionSource = interactiveInteractionSource,
        shape = RoundedCornerShape(AppTheme.dimensions.cornerRadius),
        colors = TextFieldDefaults.colors(
            disabledTextColor = labelColor,
            focusedContainerColor = AppTheme.colors.surface,
            unfocusedContainerColor = AppTheme.colors.surface,
            disabledContainerColor = AppTheme.colors.surface,
            cursorColor = AppTheme.colors.accent,
            focusedIndicatorColor = AppTheme.colors.divider,
            unfocusedIndicatorColor = AppTheme.colors.divider,
            disabledIndicatorColor = textColor,
            errorIndicatorColor = AppTheme.colors.error,
        ),
    )
}
