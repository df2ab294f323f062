package payment.flow

import app.presenter.PlaybackController

/** The add-card page's presenter (PaymentPresenterImpl): loads the user, then a payment session token. */
interface PaymentPresenter : PlaybackController {
    fun loadUser()
    fun loadPayment()
}
