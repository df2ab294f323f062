/*
 * Renders the marketing consent onboarding step and connects it to a view model.
 * ConsentToMarketingContent holds no state: it draws a title, an illustration, a consent switch
 * and a continue button from a UiState, and reports taps through two callbacks.
 * ConsentToMarketingScreen collects the view model's state and event flows, sends the taps back to
 * the view model, and calls showContent when a ConsentGiven event is collected.
 */
package se.belberex.feature.marketingconsent.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.PrimaryButtons
import app.ui.components.TSSubtitle
import app.ui.components.TSTitle
import se.belberex.R
import app.marketingconsent.UiState
import app.theme2.AppTheme
import app.ui.switches.Switch

@Composable
fun ConsentToMarketingContent(
    uiState: UiState,
    onConsentToggled: () -> Unit,
    onContinue: () -> Unit,
) {
    // SpaceBetween keeps the text block at the top and the controls at the bottom, with the image
    // between them. The system insets add to the fixed padding, so a 24dp status bar gives a top
    // gap of 56 + 24 = 80dp.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp, top = 56.dp, end = 16.dp, bottom = 16.dp)
            .statusBarsPadding()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column {
            TSTitle(
                stringResource(R.string.marketing_consent_title),
                Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 8.dp),
                TextAlign.Center,
            )
            TSSubtitle(
                stringResource(R.string.marketing_consent_description),
                Modifier.padding(horizontal = 24.dp),
                TextAlign.Center,
            )
        }
        // A null description marks the illustration as decorative for accessibility services. Fit
        // keeps its aspect ratio within the 250dp height cap.
        Image(
            painter = painterResource(R.drawable.marketing_consent_illustration),
            contentDescription = null,
            modifier = Modifier
                .heightIn(max = 250.dp)
                .fillMaxWidth()
                .padding(horizontal = 28.dp),
            contentScale = ContentScale.Fit,
        )
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight gives the label all the width the switch leaves, so a long label
                // wraps instead of pushing the switch off screen.
                Text(
                    text = stringResource(R.string.marketing_consent_toggle_label),
                    modifier = Modifier
                        .padding(end = 32.dp)
                        .weight(1f),
                    style = AppTheme.typography.body,
                )
                // The switch's new checked value is dropped. It shows only
                // uiState.marketingConsentToggled, so it moves only after the view model changes
                // that state.
                Switch(
                    checked = uiState.marketingConsentToggled,
                    onCheckedChanged = { onConsentToggled() },
                )
            }
            Spacer(Modifier.height(32.dp))
            PrimaryButtons.primaryButton(
                Modifier.fillMaxWidth(),
                stringResource(R.string.marketing_consent_continue),
                onContinue,
            )
        }
    }
}

@Composable
fun ConsentToMarketingScreen(
    viewModel: MarketingConsentViewModel = hiltViewModel(),
    showContent: () -> Unit,
) {
    val uiState by viewModel.uiState.collectAsState()
    // Because the initial value is ConsentWithdrawn, nothing happens until the view model emits
    // its first event.
    val event by viewModel.events.collectAsState(
        initial = MarketingConsentViewModel.ConsentEvent.ConsentWithdrawn
    )

    // This check runs during composition, so showContent is called again on each recomposition
    // while the last collected event is ConsentGiven.
    when (event) {
        MarketingConsentViewModel.ConsentEvent.ConsentGiven -> showContent()
        MarketingConsentViewModel.ConsentEvent.ConsentWithdrawn -> Unit
    }

    // The method references pass the taps straight to the view model, and this screen keeps no
    // local state.
    ConsentToMarketingContent(
        uiState,
        onConsentToggled = viewModel::toggleConsent,
        onContinue = viewModel::sendConsent,
    )
}
