/*
 * Holds the payment-options screen state as one immutable value; by default pay-in-car and a fixed
 * price are selected, both price types are offered, prices are unknown and card and account
 * payment are off.
 */
package se.belberex.feature.booking.intention.payment

import booking.status.PriceType
import se.belberex.entity.PayInCar
import se.belberex.entity.PaymentMethod

data class PaymentOptionsUiState(
    val priceTypeState: PriceTypeState = PriceTypeState.Both,
    val selectedPaymentMethod: PaymentMethod = PayInCar,
    val selectedPriceType: PriceType = PriceType.Fixed,
    val finalPrice: Int? = null,
    val fullPrice: Int? = null,
    val isPriceLoading: Boolean = false,
    val isPayWithCardEnabled: Boolean = false,
    val isPayWithAccountEnabled: Boolean = false,
) {
    enum class PriceTypeState {
        Fixed, Meter, Both
    }
}
