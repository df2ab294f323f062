/*
 * Keeps two composable lambdas as fields of one object, so each is built once and every reference
 * shares that instance.
 */
package app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import app.theme2.AppTheme
import resources.DrawableIds

internal object AddressInputRowSingletons {
    /**
     * Null content description lets accessibility services treat the icon as decorative; the tint
     * follows the theme.
     */
    val lambda_1 = @Composable {
        Icon(
            imageVector = Icons.Default.Clear,
            contentDescription = null,
            tint = AppTheme.colors.onSurface
        )
    }
    /**
     * Renders a disabled row with fixed sample text and empty callbacks, so focus changes, edits
     * and clicks change no state.
     */
    val lambda_2 = @Composable {
        app.ui.components.AddressInputRow(
            textFieldValue = TextFieldValue("Sample Road 10"),
            icon = painterResource(
                id = DrawableIds.addressIcon
            ),
            label = "Add street",
            onFocusChanged = {

            },
            onValueChanged = {

            },
            enabled = false,
            onClick = {

            }
        )
    }
}
