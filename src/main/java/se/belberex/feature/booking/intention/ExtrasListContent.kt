/*
 * Shows a row of uppercase pills, one for each selected extra, but only while showExtras is true.
 */
package se.belberex.feature.booking.intention

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.PillLabels.infoPill
import se.belberex.entity.Extra
import util2.extraLabelRes

class ExtrasListContent(
    private val showExtras: Boolean,
    private val extras: Set<Extra>
) {

    @Composable
    fun Content() {
        // When this is false, nothing is drawn, even if extras holds items.
        if (showExtras) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Pills follow the set's iteration order. An empty set leaves an empty Row.
                for (extra in extras) {
                    Box(
                        modifier = Modifier.padding(top = 4.dp, end = 4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // extraLabelRes maps each extra to a string resource, so the label follows
                        // the app's current locale before it is uppercased.
                        val extraLabel = stringResource(extra.extraLabelRes())
                        infoPill(extraLabel.uppercase())
                    }
                }
            }
        }
    }
}
