/*
 * Serializable traveler with a name and phone number, both required when decoding.
 */
package se.belberex.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiTraveler(
    val name: String,
    val phoneNumber: String,
)
