/*
 * Builds a price-estimate request from pickup, dropoff, intermediate stops, service types and
 * optional pricing inputs, and posts it through a Retrofit interface created from the authorized
 * Retrofit instance. The call runs on Dispatchers.IO and returns the decoded response, or throws
 * whatever the call throws.
 */
package se.belberex.data.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import remote.entity.ApiEstimateLocation
import remote.entity.ServiceType
import api.response.ApiPriceEstimateResponse
import retrofit2.Retrofit
import retrofit2.create
import retrofit2.http.Body
import retrofit2.http.POST
import se.belberex.data.api.di.AuthorizedApi
import se.belberex.data.api.entity.request.ApiPriceEstimateRequest
import datetime.ApiDateTime

class PriceApiSource(
    @AuthorizedApi
    private val retrofit: Retrofit
) {
    /**
     * Retrofit generates this implementation once per source from PriceApi's annotations, using
     * the reified create extension, and every call reuses it.
     */
    private val api: PriceApi = retrofit.create()

    suspend fun getEstimatedPrice(
        pickupAddress: ApiEstimateLocation,
        dropoffAddress: ApiEstimateLocation,
        intermediateStops: List<ApiEstimateLocation>,
        serviceTypes: List<ServiceType>,
        pickupTime: ApiDateTime? = null,
        discountCode: String? = null,
        voucherCodes: List<String>? = null,
        externalBookingSource: String? = null,
        companyId: String? = null,
    ): ApiPriceEstimateResponse {
        // This call has no Result wrapping, so HTTP, network and decoding errors reach the caller
        // as exceptions. The dispatcher is fixed here rather than injected.
        return withContext(Dispatchers.IO) {
            // sharedRide is always sent as null, and no parameter of this method can set it.
            api.getEstimatedPrice(
                ApiPriceEstimateRequest(
                    originLocation = pickupAddress,
                    destinationLocation = dropoffAddress,
                    intermediateStopLocations = intermediateStops,
                    pickUpTimeStamp = pickupTime,
                    sharedRide = null,
                    companyId = companyId,
                    externalBookingSource = externalBookingSource,
                    discountCode = discountCode,
                    voucherCodes = voucherCodes,
                    serviceTypes = serviceTypes,
                )
            )
        }
    }

    interface PriceApi {
        /**
         * The path is resolved against the Retrofit base URL, and the body is serialized by that
         * instance's converter.
         */
        @POST("price/estimate")
        suspend fun getEstimatedPrice(@Body body: ApiPriceEstimateRequest): ApiPriceEstimateResponse
    }
}
