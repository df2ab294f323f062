/*
 * Keeps composable lambdas as shared object fields: an empty slot, a 24 dp trailing icon, a line
 * item showing fixed sample text, and a Surface wrapper around that item.
 */
package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import resources.DrawableIds

internal object ButtonLineItemSingletons {
    /**
     * Emits no UI when invoked; it is usable wherever an empty composable slot is required.
     */
    val lambda_1: @Composable () -> Unit = {}
    val lambda_2: @Composable () -> Unit = {
        Icon(
            painter = painterResource(
                id = DrawableIds.lineItemTrailingIcon
            ),
            contentDescription = null,
            modifier = Modifier.size(size = 24.dp)
        )
    }
    /**
     * Passes the shared lambda_2 instance as trailing, so the 24 dp icon appears wherever
     * ButtonLineItem places its trailing content.
     */
    val lambda_3 = @Composable {
        ButtonLineItem(
            icon = painterResource(
                id = DrawableIds.lineItemIcon
            ),
            title = "Title goes here",
            text = "And then some subtitle that's really really really long",
            onClick = {

            },
            trailing = ButtonLineItemSingletons.lambda_2
        )
    }
    /**
     * Invokes lambda_3 inside a Surface, which provides background and content colour.
     */
    val lambda_4 = @Composable {
        Surface { app.ui.components.ButtonLineItemSingletons.lambda_3() }
    }
}
