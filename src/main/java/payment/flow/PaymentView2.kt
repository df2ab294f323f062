package payment.flow

import app.presenter.PlaybackCallback
import se.belberex.entity.User

/** The add-card page (AddCreditCardActivity) as PaymentPresenterImpl drives it. */
interface PaymentView2 : PlaybackCallback {
    fun onUserLoaded(user: User?)
    fun onTokenReceived(token: String)
    fun onError(throwable: Throwable)
}
