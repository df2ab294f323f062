/*
 * Draws the OTP entry screen from a CodeVerificationState and reports every user action through
 * the callbacks, keeping no state of its own except a focus requester. Blocking errors open
 * dialogs over the content. Errors that pass isDisplayableError highlight the code field and show
 * a message under it. The code field takes focus when the screen first appears, accepts SMS code
 * autofill, and turns read-only while a verification is running. A bottom button either offers a
 * resend or shows the seconds left, and it also receives isResendAvailable.
 */
package app.verification

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.injection.StringIds
import app.ui.components.GenericAlertDialog
import app.ui.components.TSSubtitle
import app.ui.components.TSTitleLarge
import app.ui.components.OtpTextField
import app.ui.components.SecondaryButton
import app.ui.overlay.autofill

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun baseOtpScreen(
    supportPhoneNumber: String,
    uiState: CodeVerificationState,
    recipient: String,
    onCodeChanged: (TextFieldValue) -> Unit,
    onCodeAutofill: (String) -> Unit,
    onCodeSubmitted: () -> Unit,
    onResendClicked: () -> Unit,
    onExitOTPFlow: () -> Unit,
    onCallClicked: () -> Unit
) {
    // remember keeps one FocusRequester across recompositions, so the effect below and the field's
    // focusRequester modifier refer to the same instance.
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, this runs once when the screen enters composition and not on later state
    // changes, so focus is not pulled back after the user moves it.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // Blocking errors are shown as dialogs on top of the screen
        when (uiState.error) {
            // TooManyRequestsOTP is the only error that isDisplayableError rejects, so it shows
            // just this dialog, with no inline message or highlight.
            ErrorType.TooManyRequestsOTP -> TooManyRequestedOTPWarningDialog(supportPhoneNumber, onExitOTPFlow, onCallClicked)
            // TooManyIncorrectOTP also counts as displayable, so the field is highlighted and the
            // invalid-code message shows beneath this dialog.
            ErrorType.TooManyIncorrectOTP -> TooManyIncorrectOTPWarningDialog(onExitOTPFlow)
            // Unknown is displayable too, so under this dialog the inline text falls through to
            // the generic error message.
            ErrorType.Unknown -> GenericAlertDialog(
                stringResource(StringIds.otp_unknown_error_title),
                stringResource(StringIds.otp_unknown_error_message),
                onExitOTPFlow
            )
            else -> {}
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            TSTitleLarge(
                stringResource(StringIds.otp_title),
                Modifier.padding(top = 24.dp)
            )
            TSSubtitle(
                stringResource(StringIds.otp_code_sent_to, recipient),
                Modifier.padding(top = 16.dp)
            )
            // Submission is driven by the field's onCodeEntered callback, since this screen has no
            // submit button.
            OtpTextField(
                modifier = Modifier
                    .padding(top = 40.dp)
                    .autofill(listOf(AutofillType.SmsOtpCode), onCodeAutofill)
                    .focusRequester(focusRequester),
                value = uiState.textFieldValue,
                onValueChange = onCodeChanged,
                onCodeEntered = { onCodeSubmitted() },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                readOnly = uiState.isVerifying,
                highlighted = uiState.error.isDisplayableError()
            )
            AnimatedVisibility(
                visible = uiState.error.isDisplayableError(),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 16.dp)
            ) {
                // Example: NonDigitOTP picks the non-digit message, while InvalidOTP and
                // TooManyIncorrectOTP share the invalid-code text.
                val message = when (uiState.error) {
                    ErrorType.InvalidOTP, ErrorType.TooManyIncorrectOTP -> stringResource(StringIds.otp_invalid_code)
                    ErrorType.NonDigitOTP -> stringResource(StringIds.otp_non_digit_code)
                    else -> stringResource(StringIds.otp_generic_error)
                }
                Text(message, color = MaterialTheme.colorScheme.error)
            }
        }
        // Declared after the Column inside the Box and aligned to BottomCenter, so it draws over
        // the bottom of the content.
        SecondaryButton(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp)
                .fillMaxWidth(),
            if (uiState.isResendAvailable) {
                stringResource(StringIds.otp_resend_code)
            } else {
                // The countdown label formats secondsRemainingUntilResend into the string resource
                // as its argument.
                stringResource(StringIds.otp_resend_code_countdown, uiState.secondsRemainingUntilResend)
            },
            onResendClicked,
            uiState.isResendAvailable
        )
    }
}
