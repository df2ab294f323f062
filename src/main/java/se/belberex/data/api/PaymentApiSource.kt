/*
 * Fetches a payment token for a booking and a user-verification token, both of which the server
 * sends in the Payment-Token response header rather than in the body. Each call runs on the
 * injected dispatcher and asks for the raw Response so that both status and headers can be read. A
 * non-2xx status goes to a shared handler that always throws. A 2xx status with no header also
 * ends in an UnknownApiException carrying that status.
 */
package se.belberex.data.api

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.create
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import se.belberex.common.exception.KnownApiException
import se.belberex.common.exception.UnknownApiException
import se.belberex.data.api.di.AuthorizedApi
import se.belberex.data.api.entity.ApiError
import se.belberex.data.api.entity.ApiSuccess
import se.belberex.data.api.entity.request.ApiGetPaymentTokenRequest
import se.belberex.data.api.error.asKnownApiException

private const val HEADER_PAYMENT_TOKEN = "Payment-Token"

class PaymentApiSource(
    @param:AuthorizedApi retrofit: Retrofit,
    private val ioDispatcher: CoroutineDispatcher
) {

    private val api = retrofit.create<PaymentsApi>()

    interface PaymentsApi {
        // Returning Response means Retrofit does not throw on an error status, so the code below
        // must check isSuccessful itself.
        @POST("payments/payment-token")
        suspend fun getPaymentToken(
            @Body request: ApiGetPaymentTokenRequest
        ): Response<ApiSuccess>

        @GET("payments/user-verification-token")
        suspend fun getUserVerificationToken(): Response<ApiSuccess>
    }

    suspend fun getPaymentToken(bookingId: Long) = withContext(ioDispatcher) {
        val response = api.getPaymentToken(ApiGetPaymentTokenRequest(bookingId))

        // The handler returns Nothing, so past this line the response is known to be 2xx.
        if (!response.isSuccessful) handleFailedPaymentToken(response)

        // The lazy-message lambda throws UnknownApiException itself, so a 200 without the header
        // reaches callers as that exception with status 200, not as IllegalArgumentException.
        return@withContext requireNotNull(response.headers()[HEADER_PAYMENT_TOKEN]) {
            throw UnknownApiException(
                statusCode = response.code(),
                message = "Payment token response was successful, but no token was found in headers"
            )
        }
    }

    suspend fun getVerificationToken() = withContext(ioDispatcher) {
        val response = api.getUserVerificationToken()

        if (!response.isSuccessful) handleFailedPaymentToken(response)

        return@withContext requireNotNull(response.headers()[HEADER_PAYMENT_TOKEN]) {
            throw UnknownApiException(
                statusCode = response.code(),
                message = "Verification token response was successful, but no token was found in headers"
            )
        }
    }
}

/**
 * Always throws: a 400 response is decoded into a known API error, any other code is unknown.
 */
@Throws(KnownApiException::class, UnknownApiException::class)
private fun handleFailedPaymentToken(response: Response<ApiSuccess>): Nothing {
    // Only a 400 body is decoded into a typed error; every other status is reported by its code
    // alone.
    when (response.code()) {
        400 -> {
            // Fails with IllegalStateException, not an API exception, when a 400 arrives without a
            // body.
            val errorBody = checkNotNull(response.errorBody()) {
                "Error response code was ${response.code()} but had no body"
            }

            // Decoded with the default Json instance, so any field in the error body that ApiError
            // does not declare makes decoding fail with a serialization exception.
            val bodyString = errorBody.source().inputStream()
            val error = checkNotNull(Json.decodeFromStream<ApiError>(bodyString)) {
                "Could not convert error body: \n\n ${errorBody.source()}"
            }

            throw error.asKnownApiException()
        }

        else -> {
            throw UnknownApiException(
                statusCode = response.code(),
                message = "Unknown error occurred when fetching payment token"
            )
        }
    }
}
