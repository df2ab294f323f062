/*
 * Serializable enum of two account types, under an explicit serial name.
 */
package remote.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("se.belberex.source.remote.entity.ApiAccountType")
enum class ApiAccountType {
    TSAB,
    TCA,
}
