/*
 * Serializable response whose only field is a password string.
 */
package se.belberex.data.api.entity.response

import kotlinx.serialization.Serializable

@Serializable
data class ApiCreateWebSocketAccountResponse(val password: String)
