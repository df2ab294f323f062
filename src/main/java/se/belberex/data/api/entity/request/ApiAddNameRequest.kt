/*
 * Serializable request body carrying a first and last name, both required.
 */
package se.belberex.data.api.entity.request

import kotlinx.serialization.Serializable

@Serializable
data class ApiAddNameRequest(
    val firstName: String,
    val lastName: String
)
