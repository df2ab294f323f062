/*
 * Renders the communication settings screen: a stateful entry point reads UI state from the view
 * model and hands it to a stateless layout showing one marketing opt-in row. Taps on the row and
 * on its switch both reach the view model as the same opt-in callback. The switch only shows
 * whatever state the model emits afterwards.
 */
package ixmetor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.components.TSLabel
import app.ui.components.TopBar
import app.ui.components.TopBarActions
import app.ui.switches.Switch
import app.theme2.AppTheme
import se.belberex.R
import se.belberex.feature.marketingconsent.profile.IxmeTorViewModel

@Composable
internal fun CommunicationScreen(
    model: IxmeTorViewModel = viewModel(),
    onBack: () -> Unit,
) {
    // Collecting the model's state makes this composable recompose on each new UiState, so the
    // switch always follows the model.
    val uiState by model.uiState.collectAsState()
    CommunicationContent(
        uiState = uiState,
        onBack = onBack,
        onOptInToggle = { model.onOptInClicked() },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CommunicationContent(
    uiState: UiState,
    onBack: () -> Unit,
    onOptInToggle: () -> Unit,
) {
    // The padding given to the content lambda is applied to the column, so the content sits below
    // the top bar.
    Scaffold(
        topBar = {
            TopBar(
                title = stringResource(R.string.communication_settings_title),
                topBarActions = TopBarActions(
                    onBack = onBack,
                ),
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding),
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            TSLabel(
                text = stringResource(R.string.communication_settings_section),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            )

            // The whole row is clickable, so tapping the label fires the same opt-in callback as
            // the switch.
            Row(
                modifier = Modifier
                    .clickable { onOptInToggle() }
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1 gives the label all width left after the switch is measured, so long
                // text wraps instead of pushing the switch aside.
                Text(
                    text = stringResource(R.string.communication_settings_marketing_opt_in),
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .weight(1f),
                    style = AppTheme.typography.body,
                )
                // The new checked value is ignored and only signals a toggle; the displayed state
                // comes from isOptedInToMarketing.
                Switch(
                    checked = uiState.isOptedInToMarketing,
                    onCheckedChanged = { onOptInToggle() },
                )
            }
        }
    }
}
