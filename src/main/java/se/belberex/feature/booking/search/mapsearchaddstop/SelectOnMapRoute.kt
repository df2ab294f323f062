/*
 * Shows a card at the bottom of the screen for choosing a stop from the map. Its heading says
 * pickup or destination from the model's stop type, its body shows the display name of the model's
 * current map address, and Continue passes the model's selected address and index to
 * navigateToSearch. System back calls navigateToSearch with two nulls.
 */
package se.belberex.feature.booking.search.mapsearchaddstop

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme2.AppTheme
import app.ui.components.PrimaryButtons
import booking.StopType
import booking.addressOf
import se.belberex.R
import se.belberex.entity.Address

/**
 * Picking a stop on the host's map: shows the address under the map pin for the stop at the "index"
 * argument and hands it back with that index; back returns nothing.
 */
@Composable
fun SelectOnMapRoute(
    addressesUpdated: Boolean,
    navigateToSearch: (Address?, Int?) -> Unit,
) {
    val viewModel = hiltViewModel<SelectOnMapViewModel>()
    // The stop type comes from the collected flow, so a change in it recomposes the card.
    val stopType by viewModel.uiStateFlow.collectAsState()
    // Read straight from the model's uiState and converted with addressOf; null while there is no
    // current map address.
    val address = viewModel.uiState.currentMapAddress?.addressOf()
    BackHandler { navigateToSearch(null, null) }

    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Bottom) {
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(16.dp)) {
                // Any stop type other than Pickup is labelled as destination.
                Text(
                    text = stringResource(if (stopType == StopType.Pickup) R.string.pickup else R.string.destination),
                    style = AppTheme.typography.label,
                )
                Text(text = address?.displayName.orEmpty(), style = AppTheme.typography.title)
                // Continue stays disabled until an address exists; on click the pair is fetched
                // from the model at that moment rather than taken from the address shown.
                PrimaryButtons.primaryButton(
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                    text = stringResource(R.string.continueLabel),
                    onClick = {
                        val (selected, index) = viewModel.getSelectedAddressPair()
                        navigateToSearch(selected, index)
                    },
                    enabled = address != null,
                )
            }
        }
    }
}
