/*
 * Sends a single rating for a booking through a private Retrofit interface and wraps the outcome
 * in a Result. Because the endpoint returns Response<Unit>, an HTTP error status still comes back
 * as a success holding that response.
 */
package se.belberex.source.remote

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import se.belberex.data.api.entity.request.ApiCreateRatingRequest

class RatingApiSource(private val retrofit: Retrofit) {
    private val api: RatingApi = retrofit.create(RatingApi::class.java)

    private interface RatingApi {
        @POST("ratings")
        suspend fun createRating(@Body request: ApiCreateRatingRequest): Response<Unit>
    }

    suspend fun createRating(bookingId: Long, carRating: Int?, driverRating: Int?, comment: String, vehicleId: Int?): Result<Response<Unit>> =
            try {
                // A missing vehicle id is sent as -1. For example, null becomes -1L and 7 becomes
                // 7L.
                val request = ApiCreateRatingRequest(
                        bookingId = bookingId,
                        driverRating = driverRating,
                        carRating = carRating,
                        comment = comment,
                        vehicleId = vehicleId?.toLong() ?: -1
                )
                // Callers must check isSuccessful on the wrapped Response, since a 4xx or 5xx
                // reply does not throw.
                Result.success(api.createRating(request))
            } catch (e: Throwable) {
                Result.failure(e)
            }
}
