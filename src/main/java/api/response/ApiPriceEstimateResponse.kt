/*
 * Serializable price estimate holding origin, destination, a nullable list of intermediate stops,
 * pick-up time, validity limit, a price token and the estimated prices.
 */
package api.response

import datetime.ApiDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import remote.entity.ApiEstimateLocation
import remote.entity.ApiEstimatedPrice

/**
 * The serial name is fixed and does not follow the Kotlin class name.
 */
@Serializable
@SerialName("se.belberex.source.remote.entity.response.ApiPriceEstimateResponse")
data class ApiPriceEstimateResponse(
        val originLocation: ApiEstimateLocation,
        val destinationLocation: ApiEstimateLocation,
        val intermediateStopLocations: List<ApiEstimateLocation>?,
        val pickUpTimeStamp: ApiDateTime,
        val validUntil: ApiDateTime,
        val priceToken: String,
        val prices: List<ApiEstimatedPrice>
) {
    companion object
}
