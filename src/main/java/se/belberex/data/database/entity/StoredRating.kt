/*
 * Rating record whose driver and car ratings default to -1 when not given.
 */
package se.belberex.data.database.entity

data class StoredRating(
    val dismissed: Boolean = false,
    val driverRating: Float = -1f,
    val carRating: Float = -1f,
    val comment: String = ""
)
