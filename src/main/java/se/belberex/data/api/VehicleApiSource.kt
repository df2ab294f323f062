/*
 * Wraps a Retrofit service for two authorized POST calls: creating a websocket account and
 * subscribing a booking to vehicle position updates. Each call runs on the injected IO dispatcher
 * and returns a single field of the response, either the password or the success flag.
 */
package se.belberex.data.api

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import se.belberex.data.api.di.AuthorizedApi
import se.belberex.data.api.entity.ApiSuccess
import se.belberex.data.api.entity.request.ApiSubscribeVehiclePositionRequest
import se.belberex.data.api.entity.response.ApiCreateWebSocketAccountResponse

class VehicleApiSource(
    @AuthorizedApi private val retrofit: Retrofit,
    private val ioDispatcher: CoroutineDispatcher,
) {
    interface VehicleApi {
        @POST("websocket/account")
        suspend fun createWebSocketAccount(): ApiCreateWebSocketAccountResponse

        @POST("bookings/vehicle-position/subscribe")
        suspend fun subscribeVehiclePosition(
            @Body request: ApiSubscribeVehiclePositionRequest,
        ): ApiSuccess
    }

    /**
     * The Retrofit proxy is created once, when the source is constructed, and both calls share it.
     */
    private val api = retrofit.create(VehicleApi::class.java)

    suspend fun createWebSocketAccount(): String = withContext(ioDispatcher) {
        api.createWebSocketAccount().password
    }

    /**
     * Returns the success flag from the response body as it is. Since the Retrofit call returns
     * the body type directly, a non-2xx response throws instead of returning false.
     */
    suspend fun subscribeToVehiclePosition(subscriptionName: String, bookingId: Long): Boolean =
        withContext(ioDispatcher) {
            api.subscribeVehiclePosition(
                ApiSubscribeVehiclePositionRequest(
                    subscriptionName,
                    bookingId,
                ),
            ).success
        }
}
