/*
 * An estimate's address and map position, serialized with kotlinx.serialization.
 */
package remote.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import se.belberex.data.api.entity.ApiPosition

/**
 * Only streetNumber and region have defaults, so only those keys may be absent from the input; the
 * other fields need their key, even if null.
 */
@Serializable
@SerialName("se.belberex.source.remote.entity.ApiEstimateLocation")
data class ApiEstimateLocation(
    val id: String?,
    val streetName: String?,
    val streetNumber: String? = null,
    val entrance: String?,
    val city: String?,
    val zone: Int?,
    val region: String? = null,
    val position: ApiPosition?,
)
