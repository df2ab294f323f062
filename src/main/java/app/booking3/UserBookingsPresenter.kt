/*
 * Drives a bookings screen. On each start it subscribes to the model's booking stream and then
 * requests a non-forced fetch, while forceRefresh requests a forced one. Stored bookings reach the
 * view through the stream, fetch failures show an error message, and both subscriptions are
 * disposed on stop.
 */
package app.booking3

import logging.Logger
import app.presenter.disposeWith
import app.presenter.onStopDisposer

class UserBookingsPresenter(
    model: ScreenPresenter
) : BaseReceiptPresenter<ScreenPresenter, ProfileView>(model) {

    override fun onStart() {
        super.onStart()

        setupBookingSubscription()
        fetchUserBookings(force = false)
    }

    override suspend fun loadBookings() = Unit

    fun forceRefresh(): Unit {
        fetchUserBookings(force = true)
    }

    private fun fetchUserBookings(force: Boolean): Unit {
        // doFinally calls showEmptyState after success, failure or disposal alike.
        model.fetchBookings(force)
            .doFinally(view::showEmptyState)
            .subscribe(
                { Logger.d("Fetched bookings from server") },
                { error -> view.showErrorMessage(error) }
            ).disposeWith(onStopDisposer)
    }

    private fun setupBookingSubscription() {
        // onBackpressureLatest keeps only the newest list when the view falls behind.
        model.observeBookings()
            .onBackpressureLatest()
            .subscribe(
                { bookings -> view.showBookings(bookings) },
                { error ->
                    Logger.e(error, "Error in booking subscription")
                    view.showErrorMessage(error)
                }
            ).disposeWith(onStopDisposer)
    }
}
