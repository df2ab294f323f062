package payment.flow

import app.presenter.PlaybackController
import se.belberex.entity.PaymentMethod

/** The payment-methods list presenter as PaymentFragment drives it (PaymentListPresenterImpl). */
interface PaymentPresenter2 : PlaybackController {
    fun addAccount(accountNumber: String, password: String)
    fun deletePayment(paymentMethod: PaymentMethod)
    fun startAddingCard()
    var isEditMode: Boolean
    var areCardsEnabled: Boolean
}
