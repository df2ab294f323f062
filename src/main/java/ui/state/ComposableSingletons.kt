/*
 * Holds shared composable lambdas: an empty slot used as the message field's label, and
 * MessageToDriverContent rendered with a default UiState and no-op callbacks inside a Surface.
 */
package ui.state

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester

object ComposableSingletons {
    val `lambda-1`: @Composable () -> Unit = {}
    val `lambda-2`: @Composable () -> Unit = {
        MessageToDriverContent(
            uiState = UiState(),
            focusRequester = FocusRequester(),
            onBack = {},
            onMessageChange = {}
        )
    }
    val `lambda-3`: @Composable () -> Unit = {
        Surface { `lambda-2`() }
    }
}
