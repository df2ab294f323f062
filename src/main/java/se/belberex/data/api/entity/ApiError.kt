/*
 * Serializable error payload with message, status, error text and nullable timestamp.
 */
package se.belberex.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiError(
    val message: String,
    val timestamp: Long?,
    val status: Int,
    val error: String
)
