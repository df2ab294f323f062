/*
 * A (PaymentMethod) -> Unit callback that forwards each loaded payment method to the presenter's
 * onDefaultPaymentMethod.
 */
package se.belberex.bookingmap.mvp

import se.belberex.entity.PaymentMethod

private class PaymentMethodLoadedHandler(private val presenter: BookingMapPresenterImpl) :
    (PaymentMethod) -> Unit {
    override fun invoke(paymentMethod: PaymentMethod) {
        presenter.onDefaultPaymentMethod(paymentMethod)
    }
}
