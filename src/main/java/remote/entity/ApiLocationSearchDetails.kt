/*
 * Serializable search result that pairs an id and an address with location types decoded through
 * EnumListSerializer.
 */
package remote.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import se.belberex.data.api.entity.ApiAddressSearch

/**
 * isNational defaults to null, so input may omit it.
 */
@Serializable
@SerialName("se.belberex.source.remote.entity.ApiLocationSearchDetails")
data class ApiLocationSearchDetails(
    val id: String,
    val address: ApiAddressSearch,
    @Serializable(with = EnumListSerializer::class)
    val locationTypes: List<ApiLocationType>,
    val isNational: Boolean? = null
)
