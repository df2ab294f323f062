/*
 * Serializable holder for a list of price types, each paired with its payment methods.
 */
package api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("se.belberex.source.remote.entity.response.ApiPriceAndPaymentRules")
data class ApiPriceAndPaymentRules(val priceTypes: List<ApiPriceTypeWithPaymentMethods>) {
    companion object
}
