package emailotp

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import otp.baseOtpScreen
import se.belberex.feature.signup.verifyemail.EmailOTPViewModel
import app.theme2.AppTheme
import app.theme2.BelbeRexTheme

@Composable
fun EmailOTPRoute(
    onVerificationSuccess: (status: String) -> Unit,
    supportPhoneNumber: String,
    onExitOTPFlow: () -> Unit,
    onCallClicked: () -> Unit,
) {
    // The view model is scoped to the nearest ViewModelStoreOwner, so it survives recomposition.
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
    onVerificationSuccess: (status: String) -> Unit,
    onExitOTPFlow: () -> Unit,
    onCallClicked: () -> Unit,
) {
    val uiState = viewModel.uiState

    // Keyed on isVerified, so the effect restarts only when the flag changes. The callback fires
    // once per change to true, not on every recomposition.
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
                identifier = viewModel.email,
                onCodeChanged = viewModel::onCodeChanged,
                onCodeAutofill = viewModel::onCodeAutofill,
                onCodeSubmitted = viewModel::onCodeSubmitted,
                onResendClicked = viewModel::onResendClicked,
                onBackPressed = onExitOTPFlow,
                onCallClicked = onCallClicked,
            )
        }
    }

}
