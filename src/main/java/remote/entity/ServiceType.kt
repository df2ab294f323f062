package remote.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("se.belberex.source.remote.entity.ApiServiceType")
enum class ServiceType {

    /**
     * Wire values are these camelCase names, so constants can be renamed but these cannot.
     */
    @SerialName("taxi")
    TAXI,
    @SerialName("largeCar")
    LARGE_CAR,
    @SerialName("business")
    BUSINESS,

    // No explicit serial name: serialized under its own constant name
    UNKNOWN;

}
