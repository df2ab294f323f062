/*
 * Serializable request body pairing a subscription name with a numeric booking id.
 */
package se.belberex.data.api.entity.request

import kotlinx.serialization.Serializable

@Serializable
data class ApiSubscribeVehiclePositionRequest(
    val subscriptionName: String,
    val bookingId: Long,
)
