/*
 * Wraps user, payment-method, account and token operations from repositories and use cases as
 * RxJava Single and Flowable streams for the payment screen. Each suspend call is bridged with
 * rxSingle and each Flow with asFlowable. The result is then subscribed on the io scheduler and
 * delivered on the Android main thread. Adding an account and polling for a new card both end by
 * storing the result as the user's current payment method in paymentRepository.
 */
package payment.flow

import account.AddAccountToUserUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx3.asFlowable
import kotlinx.coroutines.rx3.rxSingle
import payment.PaymentMethodDeleter
import payment.UserPaymentMethodsLoader
import app.booking4.PaymentRepository
import app.booking4.UserRepository
import app.retry.FixedDelay
import app.retry.retry
import se.belberex.entity.PaymentCard
import se.belberex.entity.PaymentMethod
import se.belberex.entity.TSABAccount
import se.belberex.entity.User
import java.util.concurrent.TimeUnit

class PaymentModelImpl internal constructor(
    private val userRepository: UserRepository,
    private val paymentRepository: PaymentRepository,
    private val fetchPaymentMethodsUseCase: UserPaymentMethodsLoader,
    private val deletePaymentMethodUseCase: PaymentMethodDeleter,
    private val addAccountToUserUseCase: AddAccountToUserUseCase,
) : PaymentModel {

    override suspend fun isPayInCarAvailable(): Boolean {
        // Suspends until payInCarSelectedFlow emits, then uses only that first value.
        return paymentRepository.payInCarSelectedFlow.first()
    }

    override fun addAccount(
        user: User,
        accountNumber: Long,
        password: String,
    ): Single<TSABAccount> {
        // rxSingle runs the suspend call only when subscribed, and also keeps the returned account
        // as the Single's value after it has been set as current for this user.
        return rxSingle {
            addAccountToUserUseCase.addAccount(accountNumber, password).also { newCard ->
                paymentRepository.setCurrentPaymentMethod(user.userId, newCard)
            }
        }
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeCurrentUser(): Flowable<User> {
        // filterNotNull holds back null emissions, so subscribers only see values once the
        // repository holds a user.
        return userRepository.sharedUserFlow
            .filterNotNull()
            .asFlowable()
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun deletePaymentMethod(paymentMethod: PaymentMethod): Single<Unit> {
        // The trailing Unit makes the Single emit Unit whatever deletePaymentMethod returns.
        return rxSingle { deletePaymentMethodUseCase.deletePaymentMethod(paymentMethod); Unit }
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun fetchPaymentMethods(user: User): Single<List<PaymentMethod>> {
        return rxSingle { fetchPaymentMethodsUseCase.loadPaymentMethods() }
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observePaymentMethods(user: User): Flowable<List<PaymentMethod>> {
        // asFlowable(Dispatchers.Default) collects the repository Flow in the Default dispatcher
        // context.
        return paymentRepository.observePaymentMethods(user.userId)
            .asFlowable(Dispatchers.Default)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The getter builds a new Single on each access, and each subscription reads only the first
     * value of sharedUserFlow. A null there fails the Single with an IllegalStateException instead
     * of waiting for a user.
     */
    override val user: Single<User>
        get() = rxSingle {
            userRepository.sharedUserFlow.first() ?: error("No user in repository")
        }
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun getPaymentTokens(): Single<String> {
        // The coroutine itself runs on Dispatchers.IO.
        return rxSingle(Dispatchers.IO) {
            paymentRepository.getVerificationToken()
        }
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Takes the ids known before a card was added and fetches the list again, comparing each
     * card's externalId against them. If no card falls outside those ids, the Single fails, so
     * retry (given 10 and a one-second FixedDelay) re-runs the fetch. For example, with known ids
     * [a] and fetched cards a and b, card b is picked.
     */
    override fun pollForAddedCard(user: User): SingleTransformer<List<String>, PaymentMethod> {
        return SingleTransformer { paymentMethodIdsSingle ->
            paymentMethodIdsSingle
                .observeOn(Schedulers.io())
                .flatMap { paymentMethodIds ->
                    rxSingle { fetchPaymentMethodsUseCase.loadPaymentMethods() }
                        .flatMap { fetchedList ->
                            // A card that was not among the known ids is the newly added one
                            fetchedList
                                .firstOrNull { it is PaymentCard && it.externalId !in paymentMethodIds }
                                ?.let { Single.just(it) }
                                ?: Single.error(Exception())
                        }
                }
                .retry(10, FixedDelay(1, TimeUnit.SECONDS))
                .flatMap { newCard ->
                    rxSingle { paymentRepository.setCurrentPaymentMethod(user.userId, newCard) }
                }
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
