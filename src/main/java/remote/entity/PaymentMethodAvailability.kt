/*
 * Lists the same six constants as PaymentMethod2 under a separate serial name; values encode by
 * constant name.
 */
package remote.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("se.belberex.source.remote.entity.ApiPaymentMethodServiceAvailability")
enum class PaymentMethodAvailability {
    CreditCard,
    Swish,
    TSABAccount,
    TravelClearingAccount,
    PayInCar,
    ApplePay
}
