/*
 * Serializable booking confirmation with a required numeric id; external id and message may be
 * null.
 */
package se.belberex.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiBookingConfirmation(
    val bookingId: Long,
    val externalBookingId: String?,
    val message: String?,
)
