/*
 * Renders the app's text button label, looked up during composition so it follows the current
 * locale.
 */
package se.belberex.feature.booking.intention

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.booking.StringIds

internal object TextButtonLabelContent {
    @Composable
    fun render() {
        Text(stringResource(StringIds.textButtonLabel))
    }
}
