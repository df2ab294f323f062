/*
 * Serializable request body carrying a single email address string.
 */
package se.belberex.data.api.entity.request

import kotlinx.serialization.Serializable

@Serializable
data class ApiAddEmailRequest(
    val email: String
)
