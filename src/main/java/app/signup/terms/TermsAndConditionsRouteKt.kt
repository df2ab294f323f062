/*
 * Builds the sign-up terms screen in Compose. The public entry wraps the screen in the app theme
 * and gets its view model through Hilt. The private route reads the view model's state flow and
 * passes values and callbacks down to a stateless content composable. That route also holds the
 * local UI state: whether the terms bottom sheet is open and the state of that sheet. It shows an
 * error dialog while the state reports an error and calls the completion callback once activation
 * finishes.
 */
package app.signup.terms

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.animation.slideInRight
import app.animation.slideOutRight
import app.animation.slideInLeft
import app.animation.slideOutLeft
import app.injection.DimenIds
import app.injection.StringIds
import app.theme2.AppTheme
import app.theme2.BelbeRexTheme
import app.ui.components.TSTitleLarge
import app.ui.components.AnnotatedClickableText
import app.ui.components.PrimaryButtons.primaryButton
import app.ui.switches.Switch
import kotlinx.coroutines.launch
import se.belberex.feature.signup.termsandconditions.TermsAndConditionsViewModel

/**
 * Public entry point. It supplies the theme, a Surface and a Hilt view model, then hands off to
 * the private overload with the same name.
 */
@Composable
fun TermsAndConditionsRoute(onActivationComplete: () -> Unit) {

    BelbeRexTheme {
        Surface {
            TermsAndConditionsRoute(
                model = hiltViewModel(),
                onActivationComplete = onActivationComplete
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TermsAndConditionsRoute(
    model: TermsAndConditionsViewModel,
    onActivationComplete: () -> Unit
) {
    // Each new state emitted by the view model recomposes this route, so every check below reads
    // the latest snapshot.
    val uiState by model.state.collectAsState()
    // Read directly from the view model rather than from the collected state. It decides whether
    // the marketing consent row is shown.
    val showSignupMarketing = model.hasActivated

    // Keyed on isCompleted, so the effect restarts only when that flag changes. The callback fires
    // when the flag turns true, including on first composition if it is already true.
    LaunchedEffect(uiState.isCompleted) {
        if (uiState.isCompleted) {
            onActivationComplete()
        }
    }

    // Drives whether the bottom sheet is in composition. Tapping the terms link sets it to true,
    // and dismissSheet clears it.
    val isErrorShown = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // Hides the sheet and removes it from composition once it is no longer visible
    val dismissSheet: () -> Unit = {
        scope.launch {
            sheetState.hide()
        }.invokeOnCompletion {
            // If the hide animation is interrupted and the sheet is still visible, the flag stays
            // true so the sheet is not torn down mid-gesture.
            if (sheetState.isVisible.not()) {
                isErrorShown.value = false
            }
        }
    }

    // The dialog stays on screen while hasError is true. Both an outside tap and the OK button
    // call dismissDialog, which lets the view model clear the flag.
    if (uiState.hasError) {
        ActivationErrorDialog(
            onDismissRequest = model::dismissDialog
        )
    }

    BoxWithConstraints {
        // The sheet height is the available height minus a 24dp gap, so it never covers the whole
        // screen. For example, a maxHeight of 800dp gives a fixed sheet height of 776dp.
        val sheetMaxHeight = maxHeight - 24.dp

        TermsAndConditionsContent(
            state = uiState,
            showMarketing = showSignupMarketing,
            onLinkClick = { isErrorShown.value = true },
            onActivate = { model.completeActivation() },
            onMarketingToggled = model::setMarketingAccepted,
            onTermsToggled = model::setTermsAccepted,
        )

        // The sheet exists only while the flag is true. Removing it from composition also drops
        // its nested navigation state.
        if (isErrorShown.value) {
            ModalBottomSheet(
                onDismissRequest = dismissSheet,
                sheetState = sheetState
            ) {
                // Setting the same min and max height pins the sheet to one height, so moving
                // between nested screens does not resize it.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = sheetMaxHeight, max = sheetMaxHeight)
                ) {
                    // The controller is remembered inside the sheet content, so each time the
                    // sheet opens it starts again at the "terms" destination.
                    val bottomSheetNavHostController = rememberNavController()
                    NavHost(
                        navController = bottomSheetNavHostController,
                        startDestination = "terms",
                        modifier = Modifier.fillMaxSize(),
                        enterTransition = { slideInLeft() },
                        exitTransition = { slideOutLeft() },
                        popEnterTransition = { slideInRight() },
                        popExitTransition = { slideOutRight() },
                    ) {
                        // The graph receives the same dismissSheet as onClose. Closing from inside
                        // the nested screens therefore follows the same hide-then-clear path as
                        // swiping the sheet away.
                        termsGraph(
                            navController = bottomSheetNavHostController,
                            appInfo = uiState.appInfo,
                            onClose = dismissSheet
                        )
                    }
                }
            }
        }
    }

}

/**
 * Stateless layout. Every value comes from parameters and every user action goes out through
 * callbacks, so the view model is not needed to render it.
 */
@Composable
internal fun TermsAndConditionsContent(
    state: TermsState,
    showMarketing: Boolean,
    onLinkClick: () -> Unit,
    onActivate: () -> Unit,
    onMarketingToggled: (Boolean) -> Unit,
    onTermsToggled: (Boolean) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // weight(1f) gives this block all the height the controls below do not use. This pushes
        // the switches and button to the bottom and centres the image and text in the space above.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = DimenIds.dimenSecondary),
                contentDescription = null,
                modifier = Modifier
                    .heightIn(max = 250.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 28.dp),
                contentScale = ContentScale.Fit
            )
            TSTitleLarge(
                stringResource(id = StringIds.termsTitle),
                modifier = Modifier.padding(top = 16.dp, bottom = 8.dp)
            )
            // Only the link part of this text is clickable. Tapping it runs onLinkClick, which in
            // the route opens the terms bottom sheet.
            AnnotatedClickableText(
                modifier = Modifier.padding(horizontal = 48.dp),
                text = stringResource(id = StringIds.termsText),
                linkText = stringResource(id = StringIds.termsLink),
                onClick = onLinkClick,
                style = MaterialTheme.typography.bodyMedium.copy(
                    textAlign = TextAlign.Center,
                    color = AppTheme.colors.bodyText
                ),
            )
        }

        Box {
            Column {
                // The marketing row and the spacer after it appear only when showMarketing is
                // true. Otherwise the terms row sits directly above the button.
                if (showMarketing) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            modifier = Modifier
                                .padding(end = 32.dp)
                                .weight(1f),
                            text = stringResource(id = StringIds.marketingConsent),
                            style = AppTheme.typography.body,
                        )
                        // The switch is controlled: it shows state.marketingAccepted and only
                        // reports changes, so it moves only after the view model updates the
                        // state.
                        Switch(
                            checked = state.marketingAccepted,
                            onCheckedChanged = onMarketingToggled
                        )
                    }

                    Spacer(modifier = Modifier.height(16.dp))
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier
                            .padding(end = 32.dp)
                            .weight(1f),
                        text = stringResource(id = StringIds.acceptTerms),
                        style = AppTheme.typography.body,
                    )
                    Switch(
                        checked = state.termsAccepted,
                        onCheckedChanged = onTermsToggled
                    )
                }

                // The button stays disabled until the terms switch is on. Marketing consent does
                // not affect it. isLoading comes straight from the state while activation runs.
                primaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp, bottom = 24.dp)
                        .padding(horizontal = 16.dp),
                    text = stringResource(id = StringIds.activate),
                    onClick = onActivate,
                    enabled = state.termsAccepted,
                    isLoading = state.isLoading,
                )
            }
        }
    }
}

/**
 * Shows only the error message and one OK button. It has no title, and the same callback handles
 * the button and outside dismissal.
 */
@Composable
private fun ActivationErrorDialog(onDismissRequest: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(
                onClick = onDismissRequest,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = stringResource(id = android.R.string.ok))
            }
        },
        text = {
            Text(text = stringResource(id = StringIds.activationError))
        }
    )
}
