/*
 * Verifies the one-time code sent to the signup email by talking to the activation repository and
 * turning its result or its typed exceptions into OTP screen state. A feature flag check runs
 * first on each verification and, when it matches, replaces the network check with a timed local
 * success. Resending a code starts the countdown before the request is made, whether or not that
 * request then succeeds.
 */
package se.belberex.feature.signup.verifyemail

import app.booking4.ActivationViewModel
import feature.FeatureSet.Primary
import feature.FeatureSet.Secondary
import feature.FeatureMatcher
import feature.anyOf
import kotlinx.coroutines.delay
import se.belberex.common.exception.InvalidOTPException
import se.belberex.common.exception.TooManyIncorrectOTPException
import se.belberex.common.exception.TooManyRequestsOTPException
import booking.status.ActivationState
import app.verification.ErrorType
import app.verification.OtpViewModel

class EmailOTPViewModel(
    private val activationRepository: ActivationViewModel,
    private val featureFlags: FeatureMatcher,
) : OtpViewModel() {
    /**
     * Fails at construction with IllegalStateException when the repository holds no email, so the
     * screen can't open without one.
     */
    val email =
        checkNotNull(activationRepository.email) { "No email in repository" }

    override suspend fun verifyOtp(code: String) {
        val isPrimaryOrSecondary = requestOtpCode()
        // In the flagged path the entered code is ignored and never sent to the repository.
        if (isPrimaryOrSecondary) return

        updateState(state.copy(isVerifying = true))

        // The specific OTP exceptions are caught before the generic Exception, because the generic
        // clause would also match them.
        val newState = try {
            val activationState = activationRepository.verifyEmailOtp(code)
            state.copy(
                isVerifying = false,
                isVerified = true,
                error = null,
                activationState = activationState,
            )
        } catch (_: InvalidOTPException) {
            // The error paths clear only the verifying flag and set the error, leaving isVerified
            // as it was.
            state.copy(
                isVerifying = false,
                error = ErrorType.InvalidOTP,
            )
        } catch (_: TooManyIncorrectOTPException) {
            state.copy(
                isVerifying = false,
                error = ErrorType.TooManyIncorrectOTP,
            )
        } catch (_: Exception) {
            state.copy(
                isVerifying = false,
                error = ErrorType.Unknown,
            )
        }
        updateState(newState)
    }

    override suspend fun sendNewOtp() {
        // The countdown runs even if the resend call below fails.
        startCountdown()
        try {
            activationRepository.resendEmailOtp()
        } catch (_: TooManyRequestsOTPException) {
            updateState(
                state.copy(
                    isVerifying = false,
                    error = ErrorType.TooManyRequestsOTP,
                )
            )
        } catch (_: Exception) {
            updateState(
                state.copy(
                    isVerifying = false,
                    error = ErrorType.Unknown,
                )
            )
        }
    }

    // With either flag on, verification is simulated after a short delay.
    private suspend fun requestOtpCode(): Boolean {
        val isPrimaryOrSecondary = featureFlags.matches(anyOf(Primary, Secondary))
        if (!isPrimaryOrSecondary) return false

        updateState(
            state.copy(
                isVerifying = true,
            )
        )

        // The screen shows verifying for 3000 ms, then reports success with the EmailOtpComplete
        // state and no repository call.
        delay(3_000)
        updateState(
            state.copy(
                isVerifying = false,
                isVerified = true,
                activationState = ActivationState.EmailOtpComplete,
            )
        )

        return true
    }
}
