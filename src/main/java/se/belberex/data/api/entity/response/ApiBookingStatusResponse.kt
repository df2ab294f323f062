/*
 * Serializable response pairing a Long bookingId with an ApiBookingStatus; neither has a default,
 * so both are required when decoding.
 */
package se.belberex.data.api.entity.response

import kotlinx.serialization.Serializable
import remote.entity.ApiBookingStatus

@Serializable
data class ApiBookingStatusResponse(
    val bookingId: Long,
    val bookingStatus: ApiBookingStatus,
)
