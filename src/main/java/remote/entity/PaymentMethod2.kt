/*
 * Payment methods encoded under their constant names, since no entry sets its own serial name.
 */
package remote.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("se.belberex.source.remote.entity.ApiPaymentMethod")
enum class PaymentMethod2 {
    CreditCard,
    Swish,
    TSABAccount,
    TravelClearingAccount,
    PayInCar,
    ApplePay
}
