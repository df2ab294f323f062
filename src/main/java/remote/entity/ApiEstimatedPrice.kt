/*
 * Kotlinx-serializable price estimate carrying amounts, distance, duration, service type and
 * itemised price and discount components.
 */
package remote.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import se.belberex.data.api.entity.ApiPriceComponent

/**
 * The nullable sharedRide and discountComponents have no defaults, so they are declared as
 * accepting null rather than as optional.
 */
@Serializable
@SerialName("se.belberex.source.remote.entity.ApiEstimatedPrice")
data class ApiEstimatedPrice(
    val finalPrice: Double,
    val fullPrice: Double,
    val vat: Double,
    val discount: Double,
    val distance: Int,
    val duration: Int,
    val serviceType: ServiceType,
    val sharedRide: Boolean?,
    val priceComponents: List<ApiPriceComponent>,
    val discountComponents: List<ApiDiscountComponent>?
)
