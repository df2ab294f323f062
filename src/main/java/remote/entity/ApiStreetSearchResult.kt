package remote.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import se.belberex.data.api.entity.ApiAddressSearch

/**
 * locationTypes goes through EnumListSerializer instead of the default list serializer,
 * and id may be null.
 */
@Serializable
@SerialName("se.belberex.source.remote.entity.ApiStreetSearchResult")
data class ApiStreetSearchResult(
    val id: String?,
    val address: ApiAddressSearch,
    @Serializable(with = EnumListSerializer::class)
    val locationTypes: List<ApiLocationType>,
)
