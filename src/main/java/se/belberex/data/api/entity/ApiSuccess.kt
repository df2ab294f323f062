/*
 * Serializable body whose only field is a boolean success flag.
 */
package se.belberex.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiSuccess(
    val success: Boolean,
)
