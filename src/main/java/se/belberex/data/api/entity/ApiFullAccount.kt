/*
 * Serializable account record; number and flags are non-null, other fields nullable, type using
 * ApiAccountType.
 */
package se.belberex.data.api.entity

import remote.entity.ApiAccountType
import kotlinx.serialization.Serializable

@Serializable
data class ApiFullAccount(
    val accountNumber: Long,
    val accountName: String?,
    val type: ApiAccountType?,
    val flags: List<String>,
    val status: String?,
    val added: String?,
    val priority: String?
)
