/*
 * Serializable user-update body where every field is nullable without a default, so callers must
 * pass null explicitly.
 */
package se.belberex.data.api.entity.request

import kotlinx.serialization.Serializable

@Serializable
data class ApiUpdateUserRequest(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val locale: String?,
    val marketingOptIn: Boolean?,
)
