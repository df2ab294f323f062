/*
 * Provides the email step of an activation flow as Jetpack Compose UI. EmailRoute gets an
 * EmailViewModel from Hilt and reads its uiState. It hands the activation state to the caller once
 * that state reports completion, and shows an error dialog while it reports an error. EmailScreen
 * adds focus handling and wires the view model's input handler into EmailContent. EmailContent
 * draws only what it is given and reports edits and the Next tap through callbacks, which reach
 * viewModel.onSubmit.
 */
package app.activation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.injection.StringIds
import app.theme2.AppTheme
import app.theme2.BelbeRexTheme
import app.ui.components.GenericAlertDialog
import app.ui.components.PrimaryButtons
import app.ui.components.TSLabel
import app.ui.components.TSSubtitle
import app.ui.components.TSTextField
import app.ui.components.TSTitle
import booking.status.ActivationState
import kotlinx.coroutines.delay
import se.belberex.feature.signup.email.EmailViewModel

/**
 * Collects the user's email address.
 *
 * @param onEmailAdded called once the email is completed
 * @param onExitOTPFlow called when the error dialog is confirmed
 */
@Composable
fun EmailRoute(
    onEmailAdded: (activationState: ActivationState) -> Unit,
    onExitOTPFlow: () -> Unit,
) {
    val viewModel = hiltViewModel<EmailViewModel>()
    val state = viewModel.uiState

    // Keyed on isCompleted, so the block restarts only when that flag changes, not on every
    // recomposition; a change to false reruns it without calling the callback.
    LaunchedEffect(state.isCompleted) {
        if (state.isCompleted) {
            onEmailAdded(state.activationState)
            // Runs after onEmailAdded has read the activation state, so the callback gets it
            // before the state is reset.
            viewModel.resetState()
        }
    }

    // Shown for as long as hasError stays true; dismissing only calls onExitOTPFlow and does not
    // change the view model's state here.
    if (state.hasError)
        GenericAlertDialog(
            title = stringResource(StringIds.errorTitle),
            text = stringResource(StringIds.errorMessage),
            onDismiss = onExitOTPFlow,
        )

    BelbeRexTheme {
        Surface {
            // Asks for the email keyboard and routes the Next tap to onSubmit, so EmailScreen
            // itself never submits.
            EmailScreen(
                viewModel = viewModel,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                onNextClicked = {
                    viewModel.onSubmit()
                }
            )
        }
    }
}

/**
 * Binds the view model to the stateless EmailContent and moves focus into the email field once the
 * screen appears.
 */
@Composable
fun EmailScreen(
    viewModel: EmailViewModel,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onNextClicked: () -> Unit,
) {
    val state = viewModel.uiState
    // Remembered so that the requester attached to the text field and the one the effect focuses
    // stay the same object across recompositions.
    val focusRequester = remember { FocusRequester() }

    // Focus the email field shortly after the screen appears.
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so it runs once when EmailScreen enters composition and is
        // cancelled if the screen leaves during this 250 ms wait.
        delay(250)
        focusRequester.requestFocus()
    }

    EmailContent(
        state = state,
        focusRequester = focusRequester,
        keyboardOptions = keyboardOptions,
        onEmailChanged = viewModel::onEmailChanged,
        onNextClicked = onNextClicked
    )
}

@Composable
private fun EmailContent(
    state: ActivationUiState,
    focusRequester: FocusRequester,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onEmailChanged: (TextFieldValue) -> Unit,
    onNextClicked: () -> Unit,
) {
    // The Box fills the screen so the Next button can be pinned to the bottom centre while the
    // column stacks the texts and field from the top.
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Column (
            modifier = Modifier
                .padding(horizontal = 16.dp)
        ) {
            TSTitle(
                text = stringResource(StringIds.emailTitle),
                modifier = Modifier
                    .padding(top = 24.dp),
            )

            TSSubtitle(
                text = stringResource(StringIds.emailSubtitle),
                modifier = Modifier
                    .padding(top = 16.dp),
            )

            // Shows state.answerInput and sends each edit to onEmailChanged, so the text is held
            // in the view model rather than in this composable.
            TSTextField(
                value = state.answerInput,
                onValueChange = onEmailChanged,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .focusRequester(focusRequester),
                placeholder = {
                    TSLabel(
                        stringResource(StringIds.emailPlaceholder)
                    )
                },
                keyboardOptions = keyboardOptions,
                singleLine = true,
            )
        }

        // Enabled only while isValidAnswer is true; isLoading is passed straight through from the
        // state.
        PrimaryButtons.primaryButton(
            text = stringResource(StringIds.next),
            modifier = Modifier
                .padding(horizontal = 32.dp, vertical = 24.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            enabled = state.isValidAnswer,
            isLoading = state.isLoading,
            onClick = { onNextClicked() }
        )
    }
}

@Composable
private fun EmailContentPreview() {
    Surface {
        // Renders the content with a fixed, valid, idle state and no-op callbacks, so no view
        // model is needed.
        EmailContent(
            state = ActivationUiState(
                answerInput = TextFieldValue("my_email@cooldomain.com"),
                isValidAnswer = true,
                isLoading =     false,
                hasError =      false,
                isCompleted =   false,
                activationState = ActivationState.Idle,
            ),
            focusRequester = FocusRequester(),
            onEmailChanged = { },
            onNextClicked = { },
        )
    }
}
