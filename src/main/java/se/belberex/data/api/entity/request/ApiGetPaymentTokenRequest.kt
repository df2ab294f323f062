/*
 * Serializable request body that carries only the booking id for a payment token request.
 */
package se.belberex.data.api.entity.request

import kotlinx.serialization.Serializable

@Serializable
data class ApiGetPaymentTokenRequest(
    val bookingId: Long,
)
