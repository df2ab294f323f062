/*
 * Renders the platform's standard OK string as text; the RowScope is accepted to fit the slot type
 * but is not used.
 */
package se.belberex.feature.booking.intention

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object TextButtonContent {
    @Composable
    fun render(scope: RowScope) {
        Text(stringResource(android.R.string.ok))
    }
}
