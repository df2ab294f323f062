/*
 * Keeps three composable lambdas as object fields, each created once and shared: a clear-text
 * icon, an address field shown with fixed input, and a wrapper around that field.
 */
package app.ui.components

import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import app.theme2.AppTheme
import resources.DrawableIds

internal object AddressInputTextFieldSingletons {
    val lambda_1 = @Composable {
        Icon(
            painter = painterResource(
                id = DrawableIds.clearIcon
            ),
            contentDescription = "Clear text",
            tint = AppTheme.colors.onSurfaceVariant
        )
    }
    /**
     * Forces isError to true with placeholder text, so the field renders in its error styling.
     */
    val lambda_2 = @Composable {
        TSAddressTextField(
            modifier = Modifier,
            value = TextFieldValue("Preview input"),
            onValueChange = {

            },
            isError = true,
            placeholder = "Preview label"
        )
    }
    /**
     * Reads lambda_2 from the object only when composed, and draws it inside a Surface that
     * supplies background and content colour.
     */
    val lambda_3 = @Composable {
        Surface { app.ui.components.AddressInputTextFieldSingletons.lambda_2() }
    }
}
