/*
 * Loads a booking's receipt through the model's createDetailState and shows either the URI or the
 * load error on the view. The subscription is disposed when the presenter stops.
 */
package app.booking3

import app.presenter.Presenter
import app.presenter.disposeWith
import app.presenter.onStopDisposer
import se.belberex.entity.Booking

// Shared base for receipt functionality
abstract class BaseReceiptPresenter<M : PresenterBase, V : ProfileView>(
    model: M
) : Presenter<M, V>(model), BookingActions {

    override fun fetchReceipt(booking: Booking) {
        // A booking with a null jobId throws IllegalStateException here, before any request is
        // made.
        val bookingId = booking.jobId
            ?: error("No booking id found")

        model.createDetailState(bookingId)
            .subscribe(
                { uri -> view.showPhoto(uri) },
                { error -> view.showLoadError(error) }
            )
            .disposeWith(onStopDisposer)
    }
}
