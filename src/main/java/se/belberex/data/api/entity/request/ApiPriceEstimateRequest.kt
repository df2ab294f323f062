/*
 * Serializable price-estimate inputs: origin, destination and service types are required, and
 * every other field may be null.
 */
package se.belberex.data.api.entity.request

import datetime.ApiDateTime
import kotlinx.serialization.Serializable
import remote.entity.ApiEstimateLocation
import remote.entity.ServiceType

/**
 * These nullable fields have no defaults, so they are encoded as explicit nulls and must appear
 * when decoding, unless the Json configuration relaxes explicit nulls.
 */
@Serializable
data class ApiPriceEstimateRequest(
    val originLocation: ApiEstimateLocation,
    val destinationLocation: ApiEstimateLocation,
    val intermediateStopLocations: List<ApiEstimateLocation>?,
    val pickUpTimeStamp: ApiDateTime?,
    val sharedRide: Boolean?,
    val companyId: String?,
    val externalBookingSource: String?,
    val discountCode: String?,
    val voucherCodes: List<String>?,
    val serviceTypes: List<ServiceType>,
)
