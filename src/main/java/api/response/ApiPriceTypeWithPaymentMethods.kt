package api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import remote.entity.ListElementSerializer
import remote.entity.PaymentMethodAvailability
import remote.entity.PriceType

/**
 * No field has a default, so decoding fails unless type, paymentMethods and voucherEnabled are all
 * present.
 */
@Serializable
@SerialName("se.belberex.source.remote.entity.response.ApiPriceTypeWithPaymentMethods")
data class ApiPriceTypeWithPaymentMethods(
        val type: PriceType,
        // Decoded with the app's own list serializer instead of the default one
        @Serializable(with = ListElementSerializer::class)
        val paymentMethods: List<PaymentMethodAvailability>,
        val voucherEnabled: Boolean
) {
    companion object
}
