/*
 * Holds one latitude and longitude pair, both serialized as doubles.
 */
package se.belberex.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiPosition(
    val latitude: Double,
    val longitude: Double
)
