/*
 * Serializable request body pairing a booking id with an optional client booking token.
 */
package se.belberex.data.api.entity.request

import kotlinx.serialization.Serializable

@Serializable
data class ApiBookingStatusRequest(
    val bookingId: Long,
    val clientBookingToken: String? = null,
)
