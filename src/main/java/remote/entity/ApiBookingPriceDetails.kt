/*
 * Serializable price breakdown of a booking: totals, VAT, discount, price type and the price and
 * discount component lists.
 */
package remote.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import se.belberex.data.api.entity.ApiPriceComponent

@Serializable
@SerialName("se.belberex.source.remote.entity.ApiBookingPriceDetails")
data class ApiBookingPriceDetails(
    val finalPrice: Double,
    val fullPrice: Double,
    val vat: Double,
    val discount: Double? = 0.0,
    val priceType: PriceType,
    val priceComponents: List<ApiPriceComponent>,
    val discountComponents: List<ApiDiscountComponent>?
)
