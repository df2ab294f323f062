package api.response

import kotlinx.serialization.Serializable
import remote.entity.ApiLocationInformation
import remote.entity.ApiLocationType
import remote.entity.EnumListSerializer
import se.belberex.data.api.entity.ApiAddressSearch

/** The answer of locations/{locationId}. */
@Serializable
data class LocationSearchResponse(
    val id: String,
    val search: ApiAddressSearch,
    @Serializable(with = EnumListSerializer::class)
    val locationTypes: List<ApiLocationType>,
    val properties: List<ApiLocationInformation>?,
)
