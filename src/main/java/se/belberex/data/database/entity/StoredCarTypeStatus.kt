/*
 * Records one car type's enabled flag, availability text and update time.
 */
package se.belberex.data.database.entity

import java.time.Instant

data class StoredCarTypeStatus(
    val carType: String,
    val enabled: Boolean,
    val availability: String,
    val updatedAt: Instant
)
