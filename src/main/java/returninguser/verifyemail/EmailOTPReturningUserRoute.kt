/*
 * Shows the screen where a returning user types the one-time code sent to their email. The route
 * gets an `EmailOTPViewModel` from Hilt and passes it to the screen. The screen reads `uiState`,
 * reports success once `isVerified` becomes true, and shows at most one dialog at a time. That
 * dialog is either the change-email confirmation or one for a flow-ending error. The stateless
 * content draws the code field, the error text, the different-email link and the resend button,
 * and sends each user action to a view-model method. Whether the change-email dialog is showing is
 * held in the screen with `remember`, not in the view model.
 */
package returninguser.verifyemail

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.GenericAlertDialog
import app.ui.components.OtpTextField
import app.ui.components.TSSubtitle
import app.ui.components.TSTitle
import app.ui.components.SecondaryButton
import app.ui.overlay.autofill
import app.injection.StringIds
import se.belberex.feature.signup.verifyemail.EmailOTPViewModel
import app.theme2.AppTheme
import app.theme2.BelbeRexTheme
import app.verification.CodeVerificationState
import app.verification.ErrorType
import app.verification.TooManyIncorrectOTPWarningDialog
import app.verification.TooManyRequestedOTPWarningDialog
import app.verification.isDisplayableError
import booking.status.ActivationState

@Composable
fun EmailOTPReturningUserRoute(
    onVerificationSuccess: (ActivationState) -> Unit,
    supportPhoneNumber : String,
    onDifferentEmailRequested: () -> Unit,
    onExitOTPFlow: () -> Unit,
    onCallClicked: () -> Unit,
) {
    // `hiltViewModel` scopes the instance to the nearest `ViewModelStoreOwner`, so recompositions
    // and configuration changes reuse the same view model and its code state.
    val viewModel: EmailOTPViewModel = hiltViewModel()
    EmailOTPReturningUserScreen(
        supportPhoneNumber = supportPhoneNumber,
        viewModel = viewModel,
        onVerificationSuccess = onVerificationSuccess,
        onDifferentEmailRequested = onDifferentEmailRequested,
        onExitOTPFlow = onExitOTPFlow,
        onCallClicked = onCallClicked,
    )
}

/**
 * Takes the view model as a parameter, so callers can supply any `EmailOTPViewModel` instance. All
 * navigation is left to the passed callbacks.
 */
@Composable
fun EmailOTPReturningUserScreen(
    supportPhoneNumber: String,
    viewModel: EmailOTPViewModel,
    onVerificationSuccess: (ActivationState) -> Unit,
    onDifferentEmailRequested: () -> Unit,
    onExitOTPFlow: () -> Unit,
    onCallClicked: () -> Unit,
) {
    val state = viewModel.uiState
    // Keyed on `isVerified`, the effect restarts only when that flag changes, not on every
    // recomposition. `onVerificationSuccess` therefore fires once per false-to-true change,
    // including on first composition if the state is already verified.
    LaunchedEffect(state.isVerified) {
        if (state.isVerified) {
            onVerificationSuccess(state.activationState)
        }
    }
    // `remember` keeps one `FocusRequester` across recompositions. It must be the same object that
    // the code field attaches through its `focusRequester` modifier.
    val focusRequester = remember {
        FocusRequester()
    }
    // The `Unit` key runs this effect once when the screen enters composition. Effects run after
    // the composition is applied, so the field's modifier is already attached when focus is
    // requested.
    LaunchedEffect(key1 = Unit) {
        focusRequester.requestFocus()
    }

    // Show confirmation dialog to change email
    var isDialogVisible by remember { mutableStateOf(false) }
    // Because the checks form an if/else chain, the change-email dialog takes precedence. For
    // example, if `error` is `TooManyRequestsOTP` while `isDialogVisible` is true, only the
    // change-email dialog is shown until it closes.
    BelbeRexTheme {
        if (isDialogVisible) {
            DifferentEmailWarningDialog(
                onConfirm =  {
                    isDialogVisible = false
                    onDifferentEmailRequested()
                },
                onDismiss = {
                    isDialogVisible = false
                }
            )
        } else if (state.error == ErrorType.TooManyRequestsOTP) {
            // This dialog is given no dismiss callback, so its only outcomes are leaving the flow
            // or calling support.
            TooManyRequestedOTPWarningDialog(
                supportPhoneNumber = supportPhoneNumber,
                onExitClicked = onExitOTPFlow,
                onCallClicked = onCallClicked
            )
        }
        else if (state.error == ErrorType.TooManyIncorrectOTP) {
            // Confirming this dialog leaves the OTP flow, so no further attempts are possible from
            // this screen.
            TooManyIncorrectOTPWarningDialog(
                onConfirmClicked = onExitOTPFlow,
            )
        } else if (state.error == ErrorType.Unknown) {
            // Unknown errors end the flow with the generic error dialog, as the other code screens do
            GenericAlertDialog(
                title = stringResource(StringIds.otp_unknown_error_title),
                text = stringResource(StringIds.otp_unknown_error_message),
                onDismiss = onExitOTPFlow,
            )
        }

        // The content is composed whatever the dialog state. Dialogs open in their own window
        // above it rather than replacing it.
        Surface {
            EmailOTPReturningUserContent(
                state = state,
                email = viewModel.email,
                focusRequester = focusRequester,
                onCodeChanged = viewModel::onCodeChanged,
                onCodeAutofill = viewModel::onCodeAutofill,
                onCodeSubmitted = viewModel::onCodeSubmitted,
                onResendClicked = viewModel::onResendClicked,
                onDifferentEmailClicked = {
                    isDialogVisible = true
                }
            )
        }
    }
}

/**
 * Has no state of its own: every value comes from `state` or the parameters, and every action goes
 * out through a callback. The opt-in covers the experimental `AutofillType` API. A `Box` lets the
 * resend button sit at the bottom over the scrolling-free `Column`.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun EmailOTPReturningUserContent(
    state: CodeVerificationState,
    email: String,
    focusRequester: FocusRequester,
    onCodeChanged: (TextFieldValue) -> Unit,
    onCodeAutofill: (String) -> Unit,
    onCodeSubmitted: () -> Unit,
    onResendClicked: () -> Unit,
    onDifferentEmailClicked: () -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            TSTitle(
                text = stringResource(StringIds.verifyEmailTitle),
                modifier = Modifier.padding(top = 24.dp)
            )
            TSSubtitle(
                text = stringResource(StringIds.verifyEmailSubtitle, email),
                modifier = Modifier.padding(top = 16.dp)
            )

            // The autofill modifier hands an SMS one-time code to the view model through
            // onCodeAutofill. A complete code in the field submits without a button press.
            OtpTextField(
                modifier = Modifier
                    .padding(top = 40.dp)
                    .autofill(listOf(AutofillType.SmsOtpCode), onCodeAutofill)
                    .focusRequester(focusRequester),
                value = state.textFieldValue,
                onValueChange = onCodeChanged,
                onCodeEntered = { onCodeSubmitted() },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                readOnly = state.isVerifying,
                highlighted = state.error.isDisplayableError(),
            )

            AnimatedVisibility(
                visible = state.error.isDisplayableError(),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 16.dp)
            ) {
                // Maps the error type to a message. `TooManyIncorrectOTP` reuses the invalid-code
                // text, and any other type shows the generic message.
                val errorMessage = when {
                    state.error == ErrorType.InvalidOTP -> stringResource(StringIds.invalidCodeError)
                    state.error == ErrorType.NonDigitOTP -> stringResource(StringIds.nonDigitCodeError)
                    state.error == ErrorType.TooManyIncorrectOTP -> stringResource(StringIds.invalidCodeError)
                    else -> stringResource(StringIds.genericCodeError)
                }
                // `readOnly` on the field above follows `isVerifying`, so the code cannot be
                // edited while a submission is in progress. This text only explains the current
                // error.
                Text(
                    text = errorMessage,
                    color = MaterialTheme.colorScheme.error
                )

            }

            // Does not call `onDifferentEmailRequested` directly. It only sets the screen's flag,
            // so the user must first confirm in `DifferentEmailWarningDialog`.
            TextButton(
                onClick = onDifferentEmailClicked,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 44.dp)
            ) {
                // The trailing 8 dp `Spacer` adds width after the label inside the button.
                Row {
                    Text(
                        text = "Different Email?",
                        color = MaterialTheme.colorScheme.primary,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }
        }
        // While the countdown runs, the label formats `secondsRemainingUntilResend` into
        // `resendCodeCountdown`; for example, 30 gives the countdown text with 30 inserted.
        // `enabled` follows `isResendAvailable`, so `onResendClicked` can only be triggered from
        // here once resending is allowed.
        SecondaryButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(16.dp),
            text = if (state.isResendAvailable) {
                stringResource(StringIds.resendCode)
            } else {
                stringResource(StringIds.resendCodeCountdown, state.secondsRemainingUntilResend)
            },
            onClick = onResendClicked,
            enabled = state.isResendAvailable
        )
    }
}

/**
 * Closing by tapping outside, pressing back or choosing Cancel all call `onDismiss`, which only
 * hides the dialog. Only the OK button leads on to requesting a different email.
 */
@Composable
private fun DifferentEmailWarningDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(onClick = onConfirm) {
                Text(text = "OK")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = "Cancel")
            }
        },
        title = { Text(
            text = "Different email?",
        ) },
        text = { Text(
            text = "Send a new email confirmation to be able to put a different email",
            style = MaterialTheme.typography.headlineSmall,
        ) },
    )
}
