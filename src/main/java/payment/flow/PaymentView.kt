/*
 * The callbacks come as result-and-failure pairs for fetching, adding and deleting payment
 * methods, plus show and hide hooks for the loading indicator.
 */
package payment.flow

import app.presenter.PlaybackCallback
import se.belberex.entity.PaymentMethod

/** The payment-methods list (PaymentFragment) as PaymentListPresenterImpl drives it. */
interface PaymentView : PlaybackCallback {
    fun onPaymentMethodsLoaded(paymentMethods: List<PaymentMethod>, selectedPaymentMethod: PaymentMethod?)
    fun onFetchError(error: Throwable)
    fun showLoading()
    fun hideLoading()
    fun runPendingActions()
    fun onPaymentMethodAdded(paymentMethod: PaymentMethod)
    fun onAddError(error: Throwable)
    /**
     * Receives the raw text that failed to parse as a number.
     */
    fun onAccountNumberParseError(e: NumberFormatException, accountNumber: String)
    fun onDeleteError(error: Throwable?, paymentMethod: PaymentMethod)
}
