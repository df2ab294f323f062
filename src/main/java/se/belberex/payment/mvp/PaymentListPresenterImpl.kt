/*
 * Shows a user's payment methods and handles adding and deleting them. On start it subscribes to
 * the current user, and each user emission restarts that user's payment-method stream. It then
 * either polls for a newly added card or fetches payment methods once. Lists get pay-in-car put
 * first outside edit mode, and a default method is chosen in a coroutine before reaching the view.
 * Edit mode, cards-enabled, the adding-card flag and the card ids known before adding are kept in
 * SavedState, so they survive recreation of the presenter.
 */
package se.belberex.payment.mvp

import android.os.Parcel
import android.os.Parcelable
import app.presenter.CallbackHolder
import app.presenter.ParcelableState
import app.presenter.Presenter
import app.presenter.disposeWith
import app.presenter.startedScope
import app.presenter.installExtension
import app.presenter.onStopDisposer
import app.retry.DisposableHelper
import app.taxi.CrashReporter
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import payment.flow.PaymentModel
import payment.flow.PaymentPresenter2
import payment.flow.PaymentView
import se.belberex.entity.PayInCar
import se.belberex.entity.PaymentCard
import se.belberex.entity.PaymentMethod
import se.belberex.entity.User
import se.belberex.payment.PaymentFragment

class PaymentListPresenterImpl(model:PaymentModel):PaymentPresenter2, Presenter<PaymentModel, PaymentView>(model){

    /**
     * Set by startAddingCard and cleared once the poll succeeds or fails; while true, each user
     * emission polls for the new card instead of fetching.
     */
    private var addingCard = false
    /**
     * External ids of the cards known before a card is added; null means none are captured yet, so
     * cardsObservable reads them from the model.
     */
    private var cards: List<String>? = null
    private var userSubscription: Disposable? = null
    private var loadJob: Job? = null
    private var user: User? = null
    private var editMode = false
    private var cardsEnabled = true
    /**
     * Keeps fetchPaymentMethods from fetching again; it is reset when the user changes, after an
     * add or delete, and after a failed poll.
     */
    private var paymentMethodsFetched = false

    init {
        // Saves and restores SavedState when the presenter is recreated
        val callbacks = CallbackHolder()
        callbacks.setNoArgCallback(this::onCreateState)
        callbacks.setArgCallback { onRestoreState(it as SavedState?) }
        // requireNotNull throws IllegalArgumentException with the given message if the holder
        // hands back no callback.
        val save = requireNotNull(callbacks.getNoArgCallback()) { "You must call saveState" }
        val restore = requireNotNull(callbacks.getArgCallback()) { "You must call restoreState" }
        installExtension(ParcelableState("se.belberex.utils.SavedState",
                SavedState::class.java, { save() as SavedState? }, { restore(it) }))
    }
    private fun fetchPaymentMethods(){
        val user = user
        // True only for a known, non-guest user; a null user goes to the else branch and is only
        // logged.
        if(user?.isGuest == false) {
            if (paymentMethodsFetched) {
                Logger.info("Not fetching payment methods because we have already done so")
            } else {
                Logger.info("Fetch payment methods")

                model.fetchPaymentMethods(user).subscribe({
                    Logger.info("Fetched %d payment methods", it.size)
                    // The flag is set only on success, so a failed fetch is tried again at the
                    // next user emission.
                    paymentMethodsFetched = true
                },
                        {
                            Logger.error(it, "Error fetching payment methods")
                            view.onFetchError(it)
                        }).disposeWith(onStopDisposer)
            }
        }else{
            Logger.info("Not fetching payment methods because user is anon: %s", this.user)
        }
    }

    // Prefers the current method, otherwise pay-in-car when the model allows it
    private suspend fun findDefaultMethod(paymentMethods: List<PaymentMethod>):PaymentMethod?{
        // Example: for [card, account with isCurrent], the account is returned; if none is
        // current, PayInCar is returned when available, otherwise null.
        return paymentMethods.firstOrNull{it.isCurrent}
                ?: if (model.isPayInCarAvailable()){
                    PayInCar
                }else{
                    null
                }
    }

    private fun observePaymentMethods(): Flowable<List<PaymentMethod>> {
        // Expects a stored user; loadAccounts, the only caller, runs after setupUserSubscription
        // has set one.
        val user = user!!
        return model.observePaymentMethods(user).map {
            // Edit mode is read at each emission, so toggling it affects only later lists.
            // Example: the model emits [cardA], and outside edit mode the view gets [PayInCar,
            // cardA].
            if (!isEditMode){
                listOf<PaymentMethod>(PayInCar) + it
            }else{
                it
            }
        }
    }

    private fun onCreateState(): SavedState {
        return SavedState(isEditMode, addingCard, cards, areCardsEnabled)
    }

    private fun onRestoreState(state: SavedState?) {
        state?.let {
            isEditMode = it.editMode
            addingCard = it.hasAddedCard
            cards = it.creditCardsBeforeAddingNew
            areCardsEnabled = it.cardsEnabled
        }
    }

    /**
     * Polls against the baseline ids, cached or read from the model. doOnEvent clears the add
     * state on success or error but not on disposal, so a stop during the poll leaves addingCard
     * true and the next start polls again. doFinally hides the loading view in all three cases.
     */
    private fun pollAddedCard() {
        cardsObservable()
                .compose(model.pollForAddedCard(user!!))
                .doOnSubscribe {
                    view.showLoading()
                }
                .doOnEvent { _,_ ->
                    addingCard = false
                    cards = null
                }
                .doFinally {
                    view.hideLoading()
                }
                .subscribe({
                    Logger.info("Added credit card %s", it)
                    paymentMethodsFetched = true
                }, {
                    Logger.error(it, "Error polling for added credit card")
                    paymentMethodsFetched = false
                }).disposeWith(onStopDisposer)
    }

    private fun loadAccounts() {
        // The previous stream is disposed first, so only the latest user's methods feed the view.
        disposeUserSubscription()

        userSubscription = observePaymentMethods()
                .subscribe({
                    Logger.info("Received user accounts of size " + it.size)
                    // Launched in the started scope because findDefaultMethod suspends.
                    // Only the latest list may reach the view: an earlier one still reading the pay-in-car setting is dropped.
                    loadJob?.cancel()
                    loadJob = startedScope.launch {
                        view.onPaymentMethodsLoaded(it, findDefaultMethod(it))
                    }
                }, {
                    Logger.error(it, "Failed to observe user payment methods")
                    CrashReporter.report(PaymentFragment.PaymentException(it))
                })
    }

    private fun setupUserSubscription() {
        model.observeCurrentUser()
                .subscribe({
                    Logger.info("Received user %s", it)
                    // True for the first user or one that is not equal to the stored one; a
                    // repeated emission of the same user keeps the fetched flag, so no second
                    // fetch is made.
                    var userChanged = user == null || user != it
                    user = it
                    if (userChanged) {
                        paymentMethodsFetched = false
                    }
                    // Runs on every user emission, even when the user is unchanged, and restarts
                    // the list stream.
                    loadAccounts()
                    if (addingCard) {
                        pollAddedCard()
                    } else {
                        fetchPaymentMethods()
                    }

                    // Called after loading and the poll or fetch have been started for this user.
                    view.runPendingActions()
                }, {
                    CrashReporter.report(PaymentFragment.PaymentException(it))
                    Logger.error(it, "Failed to get current user")
                }).disposeWith(onStopDisposer)
    }

    private fun disposeUserSubscription() {
        userSubscription = DisposableHelper.disposeSafely(userSubscription)
    }

    /**
     * Takes the first emission of the user's methods, keeps the PaymentCard external ids, drops
     * null ones and caches the result. Example: [card "a", card with no id, account] gives ["a"].
     */
    private fun setKnownCards(): Single<List<String>> {
        return model.observePaymentMethods(user!!)
                .firstOrError()
                .map {
                    it.filterIsInstance<PaymentCard>().mapNotNull { it.externalId }
                }
                .doOnSuccess { cards = it }

    }

    private fun cardsObservable(): Single<List<String>> {
        // A cached list is reused, so the baseline is captured only once for each add flow.
        return (cards?.let {
            Single.just(it)
        }) ?: setKnownCards()
    }

    override fun addAccount(accountNumber: String, password: String) {
        val user = this.user
        if (user != null && !user.isGuest) {
            try {
                // toLong throws NumberFormatException for input such as "12a" or a value above
                // Long.MAX_VALUE, and that is reported to the view below.
                val accountNo = accountNumber.toLong()
                model.addAccount(user, accountNo, password).subscribe({
                    view.onPaymentMethodAdded(it)
                    // Reset first, or fetchPaymentMethods would skip the refetch.
                    paymentMethodsFetched = false
                    fetchPaymentMethods()
                }, {
                    Logger.error(it, "Error adding account")
                    view.onAddError(it)
                }).disposeWith(onStopDisposer)
            } catch (e: NumberFormatException) {
                view.onAccountNumberParseError(e, accountNumber)
            }
        } else {
            Logger.info("User is not logged in - cannot add account to profile")
        }
    }

    override fun deletePayment(paymentMethod: PaymentMethod) {
        model.deletePaymentMethod(paymentMethod)
                .subscribe({
                    paymentMethodsFetched = false
                    fetchPaymentMethods()
                    // Drops the deleted method's id from the baseline; a null id gives an empty
                    // set and leaves the list as it was, and a null baseline stays null.
                    cards = cards?.minus(listOfNotNull(paymentMethod.externalId).toSet())
                }, {
                    Logger.error(it, "Error deleting payment method: $paymentMethod")
                    view.onDeleteError(it, paymentMethod)
                }).disposeWith(onStopDisposer)
    }

    override fun startAddingCard() {
        addingCard = true
    }

    override var isEditMode: Boolean
        get() = editMode
        set(value) {
            editMode = value
        }

    override var areCardsEnabled: Boolean
        get() = cardsEnabled
        set(value){
            cardsEnabled = value
        }

    override fun onStart() {
        super.onStart()

        // A fresh user subscription is made at each start; it is tied to onStopDisposer.
        setupUserSubscription()
    }

    override fun onStop() {
        super.onStop()
        // The list stream from loadAccounts is not registered with onStopDisposer, so it is
        // disposed here.
        disposeUserSubscription()
    }

    /**
     * writeToParcel and CREATOR must use the same field order, or restored values go to the wrong
     * fields.
     */
    class SavedState(val editMode: Boolean, val hasAddedCard: Boolean, val creditCardsBeforeAddingNew: List<String>?, val cardsEnabled: Boolean) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SavedState) return false

            if (editMode != other.editMode) return false
            if (hasAddedCard != other.hasAddedCard) return false
            if (creditCardsBeforeAddingNew != other.creditCardsBeforeAddingNew) return false
            if (cardsEnabled != other.cardsEnabled) return false
            return true
        }

        override fun hashCode(): Int {
            // Fields are combined with a factor of 31. Example: all flags true and a null list
            // give 1, then 32, then 992, then 30753.
            var result = if (editMode) 1 else 0
            result = 31 * result + (if (hasAddedCard) 1 else 0)
            result = 31 * result + (creditCardsBeforeAddingNew?.hashCode() ?: 0)
            result = 31 * result + (if (cardsEnabled) 1 else 0)
            return result
        }


        override fun toString(): String {
            return "SavedState(editMode=$editMode, hasAddedCard=$hasAddedCard, creditCardsBeforeAddingNew=$creditCardsBeforeAddingNew, cardsEnabled=$cardsEnabled)"
        }


        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Booleans are written as 1 or 0 and read back as != 0.
            dest.writeInt(if (this.editMode) 1 else 0)
            dest.writeInt(if (this.hasAddedCard) 1 else 0)
            // A null list is written with a marker that createStringArrayList turns back into
            // null, so the "not captured" state survives.
            dest.writeStringList(this.creditCardsBeforeAddingNew)
            dest.writeInt(if (this.cardsEnabled) 1 else 0)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    // Reads the fields in their written order: edit mode, adding card, card ids,
                    // cards enabled.
                    return SavedState(source.readInt() != 0, source.readInt() != 0, source.createStringArrayList(), source.readInt() != 0)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }}
