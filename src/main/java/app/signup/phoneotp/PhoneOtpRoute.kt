/*
 * Shows the phone OTP verification screen. The route gets its view model from Hilt and hands it,
 * with the navigation callbacks, to a private screen that draws the shared OTP screen inside the
 * app theme. Code edits, autofill, submission and resend go to the view model. Once the view
 * model's state reports the phone as verified, its activation state goes to the success callback.
 */
package app.signup.phoneotp

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme2.BelbeRexTheme
import app.verification.baseOtpScreen
import booking.status.ActivationState
import se.belberex.feature.signup.verifyphonenumber.PhoneOTPViewModel

/**
 * Route-level composable that uses a Hilt-provided VM to load the screen
 * and handle moving the screen away based on the passed in callback
 * function if it should exit the flow or go to the app.
 */
@Composable
fun PhoneOTPRoute(
    onVerificationSuccess: (ActivationState) -> Unit,
    supportPhoneNumber: String,
    onExitOTPFlow: () -> Unit,
    onCallClicked: () -> Unit,
) {
    val model: PhoneOTPViewModel = hiltViewModel()
    PhoneOTPScreen(
        supportPhoneNumber = supportPhoneNumber,
        model = model,
        onVerificationSuccess = onVerificationSuccess,
        onExitOTPFlow = onExitOTPFlow,
        onCallClicked = onCallClicked
    )
}

@Composable private fun PhoneOTPScreen(
    supportPhoneNumber: String,
    model: PhoneOTPViewModel,
    onVerificationSuccess: (ActivationState) -> Unit,
    onExitOTPFlow: () -> Unit,
    onCallClicked: () -> Unit
) {
    val uiState = model.uiState
    // Keyed on isVerified, so the effect runs again only when the flag changes. The success
    // callback therefore fires once each time the flag turns true, not on every recomposition.
    LaunchedEffect(uiState.isVerified) {
        if (uiState.isVerified) {
            onVerificationSuccess(uiState.activationState)
        }
    }
    BelbeRexTheme {
        Surface {
            // The view model's phone number is shown as the code recipient. The exit and call
            // callbacks pass straight through to the caller.
            baseOtpScreen(
                supportPhoneNumber = supportPhoneNumber,
                uiState = uiState,
                recipient = model.phoneNumber,
                onCodeChanged = model::onCodeChanged,
                onCodeAutofill = model::onCodeAutofill,
                onCodeSubmitted = model::onCodeSubmitted,
                onResendClicked = model::onResendClicked,
                onExitOTPFlow = onExitOTPFlow,
                onCallClicked = onCallClicked
            )
        }
    }
}
