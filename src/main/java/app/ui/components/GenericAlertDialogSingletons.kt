/*
 * Keeps composable lambdas as shared object fields: an OK label, an error dialog with fixed
 * wording and an empty dismiss handler, and a Surface wrapper around it.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object GenericAlertDialogSingletons {
    /**
     * RowScope receiver matches Material 3 button content slots.
     */
    val lambda_1: @Composable RowScope.() -> Unit = {
        Text(text = "OK")
    }
    val lambda_2 = @Composable {
        GenericAlertDialog(
            title = "Something went wrong",
            text = "A technical error occurred, please try again.",
            onDismiss = {

            }
        )
    }
    val lambda_3 = @Composable {
        Surface { app.ui.components.GenericAlertDialogSingletons.lambda_2() }
    }
}
