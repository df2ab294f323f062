/*
 * Serializable request body carrying an account number, which may be null, and its password.
 */
package se.belberex.data.api.entity.request

import kotlinx.serialization.Serializable

@Serializable
data class ApiAddAccountToUserRequest(
    val accountNumber: Long?,
    val accountPassword: String
)
