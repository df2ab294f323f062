/*
 * Serializable rating payload for one booking, with nullable car and driver scores, comment and
 * vehicle id; platform defaults to "Android".
 */
package se.belberex.data.api.entity.request

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiCreateRatingRequest(
    val bookingId: Long,
    val carRating: Int?,
    val driverRating: Int?,
    val platform: String? = "Android",
    val comment: String?,
    val vehicleId: Long?,
)
