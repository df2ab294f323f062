/*
 * Only isPayInCarAvailable suspends. Every other member returns an RxJava Single or Flowable, and
 * most of them take the User that user or observeCurrentUser supplies.
 */
package payment.flow

import app.presenter.PresenterModel
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import se.belberex.entity.PaymentMethod
import se.belberex.entity.TSABAccount
import se.belberex.entity.User

/** The model of the payment-methods list and of the add-card page (PaymentModelImpl). */
interface PaymentModel : PresenterModel {
    suspend fun isPayInCarAvailable(): Boolean
    fun addAccount(user: User, accountNumber: Long, password: String): Single<TSABAccount>
    fun observeCurrentUser(): Flowable<User>
    fun deletePaymentMethod(paymentMethod: PaymentMethod): Single<Unit>
    fun fetchPaymentMethods(user: User): Single<List<PaymentMethod>>
    fun observePaymentMethods(user: User): Flowable<List<PaymentMethod>>
    val user: Single<User>
    fun getPaymentTokens(): Single<String>
    /**
     * Applied with compose to a Single of string lists, it yields the added card's PaymentMethod.
     */
    fun pollForAddedCard(user: User): SingleTransformer<List<String>, PaymentMethod>
}
