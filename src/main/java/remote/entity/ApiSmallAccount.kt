/*
 * Serializable account reference holding its type and number, plus a name that may be null.
 */
package remote.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("se.belberex.source.remote.entity.ApiSmallAccount")
data class ApiSmallAccount(
    val type: ApiAccountType,
    val number: Long,
    val name: String?,
)
