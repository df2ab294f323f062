/*
 * Drives account activation against the unauthorized Retrofit instance. Each public suspend method
 * wraps its arguments in the matching request object and returns the ActivationResponse from the
 * private AuthApi routes. The two resend calls send no body at all. Calls go straight to
 * Retrofit's suspend functions in the caller's coroutine context. Server errors are not caught
 * here and reach the caller as exceptions.
 */
package se.belberex.data.api

import retrofit2.Retrofit
import retrofit2.create

import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.POST

import db.ActivationResponse

import kotlinx.coroutines.CoroutineDispatcher

import api.request.ApiCompleteActivationRequest

import se.belberex.data.api.di.UnauthorizedApi
import se.belberex.data.api.entity.ApiPublicKey
import se.belberex.data.api.entity.request.ApiAddEmailRequest
import se.belberex.data.api.entity.request.ApiAddNameRequest
import se.belberex.data.api.entity.request.ApiInitiateActivationRequest
import se.belberex.data.api.entity.request.ApiVerifyOtpRequest

class ActivationApiSource(
    @UnauthorizedApi private val retrofit: Retrofit,
    private val ioDispatcher: CoroutineDispatcher,
) {

    private val api = retrofit.create<AuthApi>()

    suspend fun addEmail(email: String) = api.addEmail(
        request = ApiAddEmailRequest(email = email)
    )

    suspend fun addName(
        firstName: String,
        lastName: String
    ) = api.addName(
        request = ApiAddNameRequest(
            firstName = firstName,
            lastName = lastName
        )
    )

    /**
     * acceptedTermsAndConditions defaults to true, so a caller that omits it sends
     * termsAndConditions = true; marketingOptIn may be null and is passed on as-is.
     */
    suspend fun completeActivation(
        acceptedMarketingOptIn: Boolean?,
        acceptedTermsAndConditions: Boolean = true
    ) = api.completeActivation(
        request = ApiCompleteActivationRequest(
            termsAndConditions = acceptedTermsAndConditions,
            marketingOptIn = acceptedMarketingOptIn
        )
    )

    /**
     * The phone number is placed unaltered in the phone field, together with the public key; no
     * formatting or validation happens here.
     */
    suspend fun initiateActivation(phoneNumber: String, publicKey: ApiPublicKey) = api.initiateActivation(
        request = ApiInitiateActivationRequest(
            publicKey = publicKey,
            phone = phoneNumber
        )
    )

    /**
     * Both resend calls post without a body, so the route alone selects whether the email or the
     * phone code is resent.
     */
    suspend fun resendEmailOTP() = api.resendEmailOTPCode()
    suspend fun resendPhoneOTP() = api.resendPhoneOTPCode()

    /**
     * Email and phone verification share ApiVerifyOtpRequest, and only the route differs:
     * validate-email-otp versus validate-phone-otp.
     */
    suspend fun verifyEmailOTP(otp: String) = api.validateEmailOTP(
        request = ApiVerifyOtpRequest(otp = otp)
    )

    suspend fun verifyPhoneOtp(otp: String) = api.verifyPhoneOtp(
        request = ApiVerifyOtpRequest(otp = otp)
    )

    /**
     * Kept private so that the raw routes can be reached only through this class's wrappers;
     * add-email and add-name use PATCH, and the rest use POST.
     */
    private interface AuthApi {

        @PATCH("activation/add-email")
        suspend fun addEmail(
            @Body request: ApiAddEmailRequest
        ): ActivationResponse

        @PATCH("activation/add-name")
        suspend fun addName(
            @Body request: ApiAddNameRequest
        ): ActivationResponse

        @POST("activation/complete")
        suspend fun completeActivation(@Body request: ApiCompleteActivationRequest): ActivationResponse

        @POST("activation/initiate")
        suspend fun initiateActivation(
            @Body request: ApiInitiateActivationRequest
        ): ActivationResponse

        @POST("activation/resend-email-otp")
        suspend fun resendEmailOTPCode(): ActivationResponse

        @POST("activation/resend-phone-otp")
        suspend fun resendPhoneOTPCode(): ActivationResponse

        @POST("activation/validate-email-otp")
        suspend fun validateEmailOTP(
            @Body request: ApiVerifyOtpRequest
        ): ActivationResponse

        @POST("activation/validate-phone-otp")
        suspend fun verifyPhoneOtp(
            @Body request: ApiVerifyOtpRequest
        ): ActivationResponse

    }

}
