/*
 * Wraps Material3 TextField in the theme's input text style, corner radius and colours, and passes
 * every other parameter through unchanged. TSTextFieldFromString adapts it to plain String values.
 * It keeps a TextFieldValue in remembered state, so cursor and selection survive recomposition
 * while the caller owns only the text.
 */
package app.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import app.theme2.AppTheme

/**
 * The app's text field: a Material3 TextField in the theme's input style, corner radius and
 * surface, accent and divider colours.
 */
@Composable
fun TSTextField(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    enabled: Boolean = true,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
) {
    // The container takes the surface colour when focused, unfocused and disabled alike, so the
    // background does not change with state. The indicator line is the divider colour with or
    // without focus and turns to the error colour when isError is true.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        textStyle = AppTheme.typography.input,
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        shape = RoundedCornerShape(AppTheme.dimensions.cornerRadius),
        colors = TextFieldDefaults.colors(
            focusedContainerColor = AppTheme.colors.surface,
            unfocusedContainerColor = AppTheme.colors.surface,
            disabledContainerColor = AppTheme.colors.surface,
            cursorColor = AppTheme.colors.accent,
            focusedIndicatorColor = AppTheme.colors.divider,
            unfocusedIndicatorColor = AppTheme.colors.divider,
            errorIndicatorColor = AppTheme.colors.error,
        ),
    )
}

/** TSTextField for plain text, with its label given as text. */
@Composable
fun TSTextFieldFromString(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: String? = null,
) {
    // Remembered once per call site. The initial value seeds it, and later changes to value do not
    // reset it.
    var fieldValue by remember { mutableStateOf(TextFieldValue(value)) }
    // If the caller's text differs from the last edit, for example after the caller reformats or
    // clears it, the caller's text is shown with the remembered selection and composition.
    // Otherwise the stored value is shown as it is.
    val shown = if (fieldValue.text == value) fieldValue else fieldValue.copy(text = value)
    TSTextField(
        modifier = modifier,
        value = shown,
        onValueChange = {
            fieldValue = it
            onValueChange(it.text)
        },
        label = label?.let { { Text(it) } },
    )
}
