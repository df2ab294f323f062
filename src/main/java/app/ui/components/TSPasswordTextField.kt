/*
 * Wraps TSTextField as a password entry whose characters stay masked until the trailing button is
 * tapped. The caller owns the text through value and onValueChange. The visibility flag is
 * remembered local state, so it is lost and starts hidden again whenever the composable leaves
 * composition. Both the masking transformation and the toggle icon are derived from that flag.
 */
package app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

@Composable
fun passwordTextField(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    imeAction: ImeAction = ImeAction.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
) {
    // Starts false, so the password is masked on first composition, and only the trailing button
    // flips it.
    var isPasswordVisible by remember { mutableStateOf(false) }

    // derivedStateOf recomputes only when isPasswordVisible changes, so typing does not create a
    // new PasswordVisualTransformation on each recomposition; a new one is made only when
    // switching back to hidden.
    val visualTransformation by remember {
        derivedStateOf {
            if (isPasswordVisible) VisualTransformation.None else PasswordVisualTransformation()
        }
    }
    // Toggle icon matching the current visibility state
    val iconVector by remember {
        derivedStateOf {
            // Both icons come from the same icon set; only the icon changes with visibility.
            if (isPasswordVisible) Icons.Outlined.Visibility else Icons.Outlined.VisibilityOff
        }
    }

    // The caller's label, placeholder and leading icon pass through unchanged, while the trailing
    // toggle, keyboard options and transformation are fixed here.
    TSTextField(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = {
            IconButton(onClick = { isPasswordVisible = !isPasswordVisible }) {
                Icon(
                    imageVector = iconVector,
                    contentDescription = null,
                )
            }
        },
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            keyboardType = KeyboardType.Password,
            imeAction = imeAction,
        ),
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
    )
}
