/*
 * Holds one address: its text parts, optional GPS coordinates as strings, the time it was last
 * used, location types, tagged properties, and a national flag.
 */
package se.belberex.data.database.entity

import java.time.Instant

/**
 * Only _id, city and national are non-null.
 */
data class StoredAddress(
    val _id: Long,
    val addressString: String?,
    val street: String?,
    val number: String?,
    val entrance: String?,
    val city: String,
    val region: String?,
    val zone: String?,
    val gpsLat: String?,
    val gpsLng: String?,
    val lastUsed: Instant?,
    val locationTypes: List<String>?,
    val addressProperties: List<StoredAddressProperty>?,
    val national: Boolean
)
