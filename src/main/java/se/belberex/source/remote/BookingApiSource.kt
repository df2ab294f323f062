/*
 * Wraps a Retrofit-generated booking endpoint interface so that callers get plain values. Most
 * wrappers catch any Throwable from the suspend call and return it as Result.failure. On success
 * they keep either the whole response or only the booking id. getReceiptStream is different: it
 * returns a nullable stream, and an exception from the call is not caught there. Every method uses
 * the single api proxy that is built when the instance is created.
 */
package se.belberex.source.remote

import remote.entity.ApiBooking
import okhttp3.ResponseBody
import api.request.ApiBookingRequest
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.io.InputStream
import se.belberex.data.api.entity.ApiBookingConfirmation
import se.belberex.data.api.entity.ApiBookingFilter
import se.belberex.data.api.entity.ApiSuccess
import se.belberex.data.api.entity.request.ApiBookingStatusRequest
import se.belberex.data.api.entity.request.ApiSendConfirmationEmailRequest
import se.belberex.data.api.entity.response.ApiBookingStatusResponse

class BookingApiSource(private val retrofit: Retrofit) {
    /**
     * The proxy is created once per instance, and each annotated path resolves against the
     * Retrofit instance's base URL.
     */
    private val api: BookingApi = retrofit.create(BookingApi::class.java)

    interface BookingApi {
        // Retrofit leaves out query parameters whose value is null, so a null sort, skip or limit
        // is simply not sent.
        @GET("bookings/users/{userId}")
        suspend fun getBookingHistory(@Path("userId") userId: Long,
                                          @Query("filter") filter: String,
                                          @Query("sort") sort: String?,
                                          @Query("skip") skip: Int?,
                                          @Query("limit") limit: Int?): List<ApiBooking>

        @POST("bookings")
        suspend fun placeBooking(@Body request: ApiBookingRequest,
                                 @Header("fcm-token") fcmToken: String?): ApiBookingConfirmation

        @GET("bookings/{bookingId}")
        suspend fun getBookingById(@Path("bookingId") bookingId: Long): ApiBooking

        // The return type is Response<ResponseBody>, so an HTTP error status does not throw, and
        // the body is not read into memory here.
        @GET("bookings/users/{userId}/{bookingId}/pdf-receipt")
        suspend fun getReceiptForBooking(@Path("userId") userId: Long,
                                         @Path("bookingId") bookingId: Long,
                                         @Header("User-Id") userIdHeader: String): Response<ResponseBody>

        @DELETE("bookings/{bookingId}")
        suspend fun cancelBooking(@Path("bookingId") bookingId: Long): ApiSuccess

        @POST("bookings/prepare")
        suspend fun prepareBooking(@Body request: ApiBookingRequest,
                                   @Header("fcm-token") fcmToken: String?): ApiBookingConfirmation

        @POST("bookings/{bookingId}/email-confirmation")
        suspend fun sendBookingConfirmationEmail(@Path("bookingId") bookingId: Long,
                                                 @Body request: ApiSendConfirmationEmailRequest): ApiSuccess

        @POST("bookings/status")
        suspend fun getBookingStatuses(@Body bookingStatusRequests: List<ApiBookingStatusRequest>): List<ApiBookingStatusResponse>
    }

    /**
     * The wrapper takes limit, skip, sort, while the endpoint takes sort, skip, limit, so this
     * call puts the arguments back in the endpoint's order. The filter is sent as its apiString.
     */
    suspend fun getBookingHistory(userId: Long, filter: ApiBookingFilter, limit: Int?, skip: Int?, sort: String?): Result<List<ApiBooking>> = try {
        Result.success(api.getBookingHistory(userId, filter.apiString, sort, skip, limit))
    } catch (e: Throwable) {
        Result.failure(e)
    }

    /**
     * Only bookingId is taken from the confirmation; its other fields are dropped.
     */
    suspend fun placeBooking(bookingRequest: ApiBookingRequest, fcmToken: String?): Result<Long> = try {
        Result.success(api.placeBooking(bookingRequest, fcmToken).bookingId)
    } catch (e: Throwable) {
        Result.failure(e)
    }

    suspend fun getBooking(bookingId: Long): Result<ApiBooking> = try {
        Result.success(api.getBookingById(bookingId))
    } catch (e: Throwable) {
        Result.failure(e)
    }

    // On an unsuccessful response null is returned instead.
    suspend fun getReceiptStream(userId: Long, bookingId: Long): InputStream? {
        // userId goes into both the path and the User-Id header. A network exception here reaches
        // the caller, because this method has no try.
        val response: Response<ResponseBody> = api.getReceiptForBooking(userId, bookingId, userId.toString())
        // The body may be null, which makes the result null.
        val body: ResponseBody? = if (response.isSuccessful) response.body() else {
            // Closing the unused error body lets OkHttp release the connection.
            response.errorBody()?.close()
            null
        }
        // The caller owns the returned stream and must close it, or the underlying connection
        // stays held.
        return body?.byteStream()
    }

    suspend fun cancelBooking(bookingId: Long): Result<ApiSuccess> = try {
        Result.success(api.cancelBooking(bookingId))
    } catch (e: Throwable) {
        Result.failure(e)
    }

    suspend fun prepareBooking(bookingRequest: ApiBookingRequest, fcmToken: String?): Result<Long> = try {
        // Same shape as placeBooking: only the id from the confirmation is returned.
        Result.success(api.prepareBooking(bookingRequest, fcmToken).bookingId)
    } catch (e: Throwable) {
        Result.failure(e)
    }

    /**
     * The request is built inside the try, so a failure while building it also becomes a
     * Result.failure.
     */
    suspend fun sendConfirmationEmail(bookingId: Long, email: String): Result<ApiSuccess> {
        return try {
            val request = ApiSendConfirmationEmailRequest(email)
            Result.success(api.sendBookingConfirmationEmail(bookingId, request))
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * All status requests go out in one POST. The response list is returned exactly as the server
     * sent it.
     */
    suspend fun getBookingStatuses(bookingStatusRequests: List<ApiBookingStatusRequest>): Result<List<ApiBookingStatusResponse>> = try {
        Result.success(api.getBookingStatuses(bookingStatusRequests))
    } catch (e: Throwable) { Result.failure(e) }
}
