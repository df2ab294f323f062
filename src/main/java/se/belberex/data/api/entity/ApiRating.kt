/*
 * Serializable rating data whose fields are all nullable; comment defaults to null, so decoding
 * accepts its absence.
 */
package se.belberex.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiRating(
    val shouldShowRatingOption: Boolean?,
    val carRating: Int?,
    val driverRating: Int?,
    val comment: String? = null
)
