/*
 * Drives a multi-step device activation against a remote API and publishes each step's outcome as
 * an ActivationState. Each suspend step calls one ActivationApiSource endpoint, turns the returned
 * status into a state through mapResponseToState, records an analytics event in most steps, and
 * pushes the state into stateFlow for observers. startActivation first has the token store
 * generate a key and sends the public RSA key, and generateToken later uses the same store with
 * the userId that completeActivation returns. KnownApiException failures are tracked as error
 * events and rethrown as ActivationException.
 */
package app.booking4

import analytics.Analytics
import analytics.AnalyticsEvent
import app.mapping.toActivationException
import app.mapping.toApiPublicKey
import app.mapping.toRsaKeyModel
import booking.status.ActivationState
import booking.status.isEligibleGroup
import db.ActivationResponse
import db.ActivationStatus
import java.security.interfaces.RSAPublicKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import logging.AppLogger
import se.belberex.common.exception.ActivationException
import se.belberex.common.exception.KnownApiException
import se.belberex.data.api.ActivationApiSource
import se.belberex.data.keystore.AuthTokenStore

class ActivationViewModel(
    private val authTokenStore: AuthTokenStore,
    private val activationApi: ActivationApiSource,
    private val analytics: Analytics,
) {
    /**
     * Set by startActivation only after the API accepts the number; callers may also write it
     * directly.
     */
    var phoneNumber: String? = null
    /**
     * Filled by addEmail after success, or by verifyPhoneOtp from the response when the server
     * moves to the email OTP step.
     */
    var email: String? = null
    /**
     * Written only inside mapResponseToState for statuses that carry the flag; reset leaves it at
     * its last value.
     */
    var isExistingUser: Boolean = false
        private set

    /**
     * Starts as Idle; state exposes it read-only, so outside code can change it only through
     * setState and the step methods.
     */
    private val stateFlow: MutableStateFlow<ActivationState> = MutableStateFlow(ActivationState.Idle)

    val state: StateFlow<ActivationState>
        get() = stateFlow

    /**
     * Returns the mapped state as well as publishing it, so the caller can branch on the result
     * without collecting state.
     */
    suspend fun addEmail(email: String): ActivationState {
        try {
            val response = activationApi.addEmail(email)
            val newState = mapResponseToState(response)
            stateFlow.update { newState }
            this.email = email
            analytics.track(AnalyticsEvent.OtpAddEmailEvent(newState))
            return newState
        } catch (knownApiException: KnownApiException) {
            analytics.track(AnalyticsEvent.OtpErrorEvent(knownApiException.errorId))
            // Only KnownApiException is translated; other failures, such as a NullPointerException
            // from mapResponseToState, pass through unchanged and untracked.
            throw knownApiException.toActivationException()
        }
    }

    suspend fun addName(firstName: String, lastName: String): ActivationState {
        try {
            val response = activationApi.addName(firstName, lastName)
            val newState = mapResponseToState(response)
            analytics.track(AnalyticsEvent.OtpAddNameEvent())
            stateFlow.value = newState
            return newState
        } catch (knownApiException: KnownApiException) {
            analytics.track(AnalyticsEvent.OtpErrorEvent(knownApiException.errorId))
            throw knownApiException.toActivationException()
        }
    }

    /**
     * Clears only the contact fields and the flow state; isExistingUser and the token store are
     * untouched.
     */
    fun reset() {
        phoneNumber = null
        email = null
        stateFlow.value = ActivationState.Idle
    }

    /**
     * Returns the server-assigned user id, which a caller can then pass to generateToken.
     */
    suspend fun completeActivation(sameDevice: Boolean?, rememberDevice: Boolean): Long {
        try {
            val response = activationApi.completeActivation(sameDevice, rememberDevice)
            val newState = mapResponseToState(response)
            analytics.track(AnalyticsEvent.OtpDoneEvent())
            // The state is published before the eligibility check, so observers see a rejected
            // state even though this call then throws.
            stateFlow.value = newState
            if (!newState.isEligibleGroup()) {
                throw ActivationException(message = "Complete called, but got state $newState in response")
            }
            val userId = response.userId
            // check throws IllegalStateException, which the KnownApiException catch below does not
            // handle.
            check(userId != null) {
                "Activation completed, but no userId returned"
            }
            return userId
        } catch (knownApiException: KnownApiException) {
            analytics.track(AnalyticsEvent.OtpErrorEvent(knownApiException.errorId))
            AppLogger.error(knownApiException, "Could not resend email OTP")
            throw knownApiException.toActivationException()
        }
    }

    suspend fun startActivation(phoneNumber: String) {
        try {
            // The cast throws ClassCastException if the store returns a key that is not RSA.
            val authPublicKey = authTokenStore.generateKey() as RSAPublicKey
            // Converts the key into the API's public-key model in two steps before sending it with
            // the number.
            val apiPublicKey = authPublicKey.toRsaKeyModel().toApiPublicKey()
            val response = activationApi.initiateActivation(phoneNumber, apiPublicKey)
            val newState = mapResponseToState(response)
            analytics.track(AnalyticsEvent.OtpInitiatedEvent())
            stateFlow.update { newState }
            // Stored only after the call succeeds, so a failed start keeps any earlier number.
            this.phoneNumber = phoneNumber
        } catch (knownApiException: KnownApiException) {
            analytics.track(AnalyticsEvent.OtpErrorEvent(knownApiException.errorId))
            throw knownApiException.toActivationException()
        }
    }

    /**
     * Unlike the verify steps, a resend returns nothing and tracks no success event; the new state
     * reaches callers only through state.
     */
    suspend fun resendEmailOtp() {
        try {
            val response = activationApi.resendEmailOTP()
            val newState = mapResponseToState(response)
            stateFlow.value = newState
        } catch (knownApiException: KnownApiException) {
            analytics.track(AnalyticsEvent.OtpErrorEvent(knownApiException.errorId))
            AppLogger.error(knownApiException, "Could not resend email OTP")
            throw knownApiException.toActivationException()
        }
    }

    suspend fun resendPhoneOtp() {
        try {
            val response = activationApi.resendPhoneOTP()
            val newState = mapResponseToState(response)
            stateFlow.value = newState
        } catch (knownApiException: KnownApiException) {
            analytics.track(AnalyticsEvent.OtpErrorEvent(knownApiException.errorId))
            AppLogger.error(knownApiException, "Could not resend phone OTP")
            throw knownApiException.toActivationException()
        }
    }

    /**
     * Replaces the flow state directly, without any API call or analytics event.
     */
    fun setState(state: ActivationState) {
        stateFlow.value = state
    }

    fun generateToken(userId: Long, clientId: String, deviceId: String) {
        // The store takes its arguments in the order deviceId, clientId, userId, which differs from
        // this method's order.
        authTokenStore.generateToken(deviceId, clientId, userId)
    }

    suspend fun verifyEmailOtp(code: String): ActivationState {
        try {
            val response = activationApi.verifyEmailOTP(code)
            val newState = mapResponseToState(response)
            analytics.track(AnalyticsEvent.OtpEmailOtpEvent())
            stateFlow.value = newState
            return newState
        } catch (knownApiException: KnownApiException) {
            analytics.track(AnalyticsEvent.OtpErrorEvent(knownApiException.errorId))
            throw knownApiException.toActivationException()
        }
    }

    suspend fun verifyPhoneOtp(code: String): ActivationState {
        try {
            val response = activationApi.verifyPhoneOtp(code)
            val newState = mapResponseToState(response)

            // Only this status copies the server's email into the email field.
            if (newState == ActivationState.EmailOtpInitiated) {
                this.email = response.email
            }
            analytics.track(AnalyticsEvent.OtpPhoneOtpEvent(newState))
            stateFlow.value = newState
            return newState
        } catch (knownApiException: KnownApiException) {
            analytics.track(AnalyticsEvent.OtpErrorEvent(knownApiException.errorId))
            throw knownApiException.toActivationException()
        }
    }

    // Some statuses also carry whether the user already exists; that flag is stored as a side effect.
    private fun mapResponseToState(response: ActivationResponse): ActivationState {
        // Each known status maps one-to-one to a state, and the two completion statuses map to
        // StandardRide for existing users and ShuttleRide for new ones. Example:
        // EMAIL_OTP_COMPLETE with isExistingUser = true sets the property to true and yields
        // EmailOtpComplete.
        return when (response.status) {
            ActivationStatus.NAME_ADDED -> {
                // With !!, a missing flag throws NullPointerException for this status and aborts
                // the calling step before any state is published.
                isExistingUser = response.isExistingUser!!
                ActivationState.NameAdded
            }

            ActivationStatus.PHONE_OTP_INITIATED -> ActivationState.PhoneOtpInitiated
            ActivationStatus.PHONE_OTP_COMPLETE_NEW_USER -> ActivationState.PhoneOtpCompleteNewUser
            ActivationStatus.PHONE_OTP_COMPLETE_EXISTING_DEVICE -> {
                isExistingUser = response.isExistingUser!!
                ActivationState.PhoneOtpCompleteExistingDevice
            }

            ActivationStatus.EMAIL_OTP_COMPLETE -> {
                isExistingUser = response.isExistingUser!!
                ActivationState.EmailOtpComplete
            }

            ActivationStatus.EMAIL_ADDED -> ActivationState.EmailAdded
            ActivationStatus.EMAIL_OTP_INITIATED -> ActivationState.EmailOtpInitiated
            ActivationStatus.ACTIVATION_FAILED -> ActivationState.ActivationFailed
            ActivationStatus.ACTIVATION_COMPLETE_EXISTING_USER -> ActivationState.StandardRide
            ActivationStatus.ACTIVATION_COMPLETE_NEW_USER -> ActivationState.ShuttleRide
            else -> {
                AppLogger.log("Unknown deviceActivationState: $response")
                ActivationState.Idle
            }
        }
    }
}
