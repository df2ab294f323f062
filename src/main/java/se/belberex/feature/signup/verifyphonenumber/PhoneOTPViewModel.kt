/*
 * Handles the phone code step of activation on top of OtpViewModel. verifyOtp checks the code with
 * the activation repository and maps the result or exception to the screen state, and sendNewOtp
 * restarts the countdown and requests another SMS. Reading phoneNumber at construction fails if
 * the repository holds none.
 */
package se.belberex.feature.signup.verifyphonenumber

import app.booking4.ActivationViewModel
import app.verification.ErrorType
import app.verification.OtpViewModel
import booking.status.ActivationState
import feature.FeatureMatcher
import feature.FeatureSet.Primary
import feature.FeatureSet.Secondary
import feature.anyOf
import kotlinx.coroutines.delay
import se.belberex.common.exception.InvalidOTPException
import se.belberex.common.exception.TooManyIncorrectOTPException
import se.belberex.common.exception.TooManyRequestsOTPException

/** Verifies the SMS code sent by activation/initiate; the phone-number twin of EmailOTPViewModel. */
class PhoneOTPViewModel(
    private val activationRepository: ActivationViewModel,
    private val featureFlags: FeatureMatcher,
) : OtpViewModel() {
    /**
     * checkNotNull throws IllegalStateException during construction, so this model cannot be built
     * before a phone number is stored.
     */
    val phoneNumber =
        checkNotNull(activationRepository.phoneNumber) { "No phone number in repository" }

    override suspend fun verifyOtp(code: String) {
        if (fakeVerification()) return

        // isVerifying is set before the network call so the screen shows progress while it runs.
        updateState(state.copy(isVerifying = true))

        // Catch order matters: the two specific exceptions are mapped first and any other
        // Exception becomes Unknown, while a success clears any earlier error.
        val newState = try {
            val activationState = activationRepository.verifyPhoneOtp(code)
            state.copy(isVerifying = false, isVerified = true, error = null, activationState = activationState)
        } catch (_: InvalidOTPException) {
            state.copy(isVerifying = false, error = ErrorType.InvalidOTP)
        } catch (_: TooManyIncorrectOTPException) {
            state.copy(isVerifying = false, error = ErrorType.TooManyIncorrectOTP)
        } catch (_: Exception) {
            state.copy(isVerifying = false, error = ErrorType.Unknown)
        }
        // The copies are taken from state after the call returns, so fields changed meanwhile are
        // kept except those set here.
        updateState(newState)
    }

    override suspend fun sendNewOtp() {
        // The countdown starts before the request, so it runs even when the resend fails.
        startCountdown()
        try {
            activationRepository.resendPhoneOtp()
        } catch (_: TooManyRequestsOTPException) {
            // A failed resend only sets the error; the countdown started above keeps running.
            updateState(state.copy(isVerifying = false, error = ErrorType.TooManyRequestsOTP))
        } catch (_: Exception) {
            updateState(state.copy(isVerifying = false, error = ErrorType.Unknown))
        }
    }

    // With either flag on, verification is simulated after a short delay, as for the e-mail code.
    private suspend fun fakeVerification(): Boolean {
        // With neither flag matching, it returns false and the real check runs.
        if (!featureFlags.matches(anyOf(Primary, Secondary))) return false
        updateState(state.copy(isVerifying = true))
        // Three seconds, after which the state reports a verified new user.
        delay(3_000)
        updateState(state.copy(isVerifying = false, isVerified = true, activationState = ActivationState.PhoneOtpCompleteNewUser))
        return true
    }
}
