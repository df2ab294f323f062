/*
 * Loads the user and a payment token from PaymentModel and routes each result to the view's
 * success callback or to onError, handing each subscription to onStopDisposer.
 */
package payment.flow

import app.presenter.Presenter
import app.presenter.disposeWith
import app.presenter.onStopDisposer

class PaymentPresenterImpl internal constructor(
    model: PaymentModel,
) : Presenter<PaymentModel, PaymentView2>(model), PaymentPresenter {
    override fun loadUser() {
        model.user
            .subscribe(view::onUserLoaded) { view.onError(it) }
            .disposeWith(onStopDisposer)
    }

    override fun loadPayment() {
        model.getPaymentTokens()
            .subscribe(view::onTokenReceived) { view.onError(it) }
            .disposeWith(onStopDisposer)
    }
}
