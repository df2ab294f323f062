/*
 * Price kinds, FIXED or TAXIMETER, serialized by their uppercase constant names.
 */
package remote.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("se.belberex.source.remote.entity.ApiPriceType")
enum class PriceType {
    FIXED,
    TAXIMETER;

}
