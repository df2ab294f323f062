/*
 * Serializable location used in a booking request, with address parts, zone and position, plus
 * optional flight info, comment and location types.
 */
package api.request

import kotlinx.serialization.Serializable
import remote.entity.ApiLocationType
import se.belberex.data.api.entity.ApiFlightInfo
import se.belberex.data.api.entity.ApiPosition

/**
 * Only streetNumber, region, flightInfo, comment and locationTypes default to null, so callers
 * must still pass every other nullable field explicitly.
 */
@Serializable
data class ApiBookingRequestLocation(
    val id: String?,
    val streetName: String?,
    val streetNumber: String? = null,
    val entrance: String?,
    val city: String?,
    val zone: Int?,
    val position: ApiPosition?,
    val region: String? = null,
    val flightInfo: ApiFlightInfo? = null,
    val comment: String? = null,
    val locationTypes: List<ApiLocationType>? = null,
)
