/*
 * Shows the email one-time-code screen and reports when the code is verified. The public entry
 * point gets an EmailOTPViewModel from the view-model store and passes it to a private overload.
 * That overload reads the view model's uiState, sends user actions to the view model's handlers,
 * and passes the activation state to the caller on success.
 */
package emailotp

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import app.verification.baseOtpScreen
import booking.status.ActivationState
import se.belberex.feature.signup.verifyemail.EmailOTPViewModel
import app.theme2.AppTheme
import app.theme2.BelbeRexTheme

@Composable
fun EmailOTPRoute(
    onVerificationSuccess: (status: ActivationState) -> Unit,
    supportPhoneNumber: String,
    onExitOTPFlow: () -> Unit,
    onCallClicked: () -> Unit,
) {
    // viewModel() scopes the instance to the enclosing ViewModelStoreOwner, so recomposition does
    // not create a new one.
    val viewModel: EmailOTPViewModel = viewModel<EmailOTPViewModel>()

    EmailOTPRoute(
        supportPhoneNumber = supportPhoneNumber,
        viewModel = viewModel,
        onVerificationSuccess = onVerificationSuccess,
        onExitOTPFlow = onExitOTPFlow,
        onCallClicked = onCallClicked
    )
}

@Composable
private fun EmailOTPRoute(
    supportPhoneNumber: String,
    viewModel: EmailOTPViewModel,
    onVerificationSuccess: (status: ActivationState) -> Unit,
    onExitOTPFlow: () -> Unit,
    onCallClicked: () -> Unit,
) {
    val uiState = viewModel.uiState

    // The effect is keyed on isVerified, so it restarts only when that flag changes. The success
    // callback fires once on the change to true, not on every recomposition, and a later change
    // back to false restarts the effect without calling anything.
    LaunchedEffect(
        key1 = uiState.isVerified,
    ) {
        if (uiState.isVerified) {
            onVerificationSuccess(uiState.activationState)
        }
    }

    BelbeRexTheme {
        Surface {
            baseOtpScreen(
                supportPhoneNumber = supportPhoneNumber,
                uiState = uiState,
                recipient = viewModel.email,
                onCodeChanged = viewModel::onCodeChanged,
                onCodeAutofill = viewModel::onCodeAutofill,
                onCodeSubmitted = viewModel::onCodeSubmitted,
                onResendClicked = viewModel::onResendClicked,
                onExitOTPFlow = onExitOTPFlow,
                onCallClicked = onCallClicked,
            )
        }
    }

}
