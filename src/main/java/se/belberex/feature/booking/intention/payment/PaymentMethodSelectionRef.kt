package se.belberex.feature.booking.intention.payment

import se.belberex.entity.PaymentMethod

/**
 * Exposes [PaymentOptionsViewModel.selectPaymentMethod] as a function
 * reference implementing `(PaymentMethod) -> Unit`.
 */
internal class PaymentMethodSelectionRef(
    private val viewModel: PaymentOptionsViewModel
) : (PaymentMethod) -> Unit {

    /**
     * Passes the payment method on unchanged; this class keeps no state of its own.
     */
    override fun invoke(paymentMethod: PaymentMethod) =
        viewModel.selectPaymentMethod(paymentMethod)
}
