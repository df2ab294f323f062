/*
 * Immutable UI state for entering and checking a verification code, covering verify and resend
 * progress and an optional error drawn from the enum below.
 */
package app.verification

import androidx.compose.ui.text.input.TextFieldValue
import booking.status.ActivationState

data class CodeVerificationState(
    val textFieldValue: TextFieldValue = TextFieldValue(),
    val isVerifying: Boolean = false,
    val isVerified: Boolean = false,
    val isResendingCode: Boolean = false,
    val hasResentCode: Boolean = false,
    val error: ErrorType? = null,
    val secondsRemainingUntilResend: Int = Int.MAX_VALUE,
    val activationState: ActivationState = ActivationState.Idle,
) {
    /**
     * With the default Int.MAX_VALUE countdown, resend stays unavailable until a countdown is set;
     * it opens at zero or below.
     */
    val isResendAvailable get() = secondsRemainingUntilResend <= 0
}

enum class ErrorType { InvalidOTP, NonDigitOTP, TooManyIncorrectOTP, TooManyRequestsOTP, Unknown }
