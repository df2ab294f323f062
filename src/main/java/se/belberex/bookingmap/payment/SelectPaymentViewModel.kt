/*
 * Lets the payment screen read and change the price type and choose a payment method. Each change
 * updates the shared BookingState first and is then saved through PaymentRepository. Price type
 * saves run in a coroutine. Payment method saves run as an Rx Single on the io scheduler, with the
 * outcome only logged.
 */
package se.belberex.bookingmap.payment

import androidx.lifecycle.viewModelScope
import app.booking4.PaymentRepository
import app.booking5.BookingState
import app.taxi.DisposableViewModel
import booking.status.PriceType
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.rxSingle
import logging.Logger
import se.belberex.entity.PaymentMethod
import se.belberex.entity.User

class SelectPaymentViewModel(
    private val bookingState: BookingState,
    private val paymentRepository: PaymentRepository
) : DisposableViewModel() {

    val priceTypeFlow: Flow<PriceType> = bookingState.priceType
    val currentPriceType: PriceType
        get() = bookingState.priceType.value

    /**
     * The local selection is set synchronously before the background save, so a failed save leaves
     * the local choice in place.
     */
    fun selectPaymentMethod(paymentMethod: PaymentMethod) {
        bookingState.setPaymentMethod(paymentMethod)
        // The user may be null here; that case is handled inside setCurrentPaymentMethod.
        val passenger = bookingState.passenger.value

        setCurrentPaymentMethod(passenger.user, paymentMethod)
    }

    fun setPriceType(priceType: PriceType) {
        // Launched in viewModelScope, so the repository update is cancelled if the view model is
        // cleared. Booking state is always updated before the repository call.
        viewModelScope.launch {
            bookingState.setPriceType(priceType)
            paymentRepository.setPriceType(priceType)
        }
    }

    private fun setCurrentPaymentMethod(
        user: User?,
        paymentMethod: PaymentMethod
    ) {
        val disposable = rxSingle {
            // A missing user or userId throws inside rxSingle, so it reaches the error callback
            // and is logged rather than thrown to the caller.
            val userId = user?.userId ?: error("No user")
            paymentRepository.setCurrentPaymentMethod(userId, paymentMethod)
        }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { Logger.log("Set current payment method for user") },
                { throwable ->
                    Logger.error(throwable, "Unable to set current payment method $paymentMethod")
                }
            )
        // Hands the subscription to the base class's disposable tracking.
        disposable.addDisposable()
    }
}
