/*
 * Lists the price types on offer and, for each one, the accepted payment methods and whether
 * vouchers apply; PriceRules reads the list's size and the price types in it.
 */
package booking.status

data class PriceAndPaymentRules(
    val priceTypesWithPaymentMethods: List<PriceAndPaymentRules.PriceTypeWithPaymentMethods>
) {
    data class PriceTypeWithPaymentMethods(
        val priceType: PriceType,
        val paymentMethods: List<PriceAndPaymentRules.PriceTypeWithPaymentMethods.PaymentMethod2>,
        val voucherEnabled: Boolean
    ) {
        enum class PaymentMethod2 {
            CreditCard,
            Swish,
            TSABAccount,
            TravelClearingAccount,
            PayInCar,
            ApplePay
        }
    }
}
