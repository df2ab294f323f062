/*
 * Keeps the ratings, comment and booking fields a feedback screen edits, saves them through the
 * model, then closes the screen. An installed extension copies these fields into a Parcelable
 * State and restores them. submitRating uses the booking from bindBooking, and with none it only
 * finishes the view. Once the save ends, by success or error, a result dialog runs a callback that
 * may show a review prompt before finishing.
 */
package se.belberex.rating.mvp

import analytics.Analytics
import analytics.AnalyticsEvent
import android.os.Parcelable
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import logging.Logger
import app.presenter.ParcelableState
import app.presenter.Presenter
import app.presenter.addTo
import app.presenter.onDetachDisposer
import app.presenter.startedScope
import app.presenter.installExtension
import rating.FeedbackPresenter
import app.rating.RatingSubmitter
import rating.RatingView
import se.belberex.entity.Booking
import se.belberex.entity.Rating

class FeedbackPresenterImpl(
        model: RatingSubmitter
) : Presenter<RatingSubmitter, RatingView>(model), FeedbackPresenter {

    lateinit var analytics: Analytics

    private var bookingId: Long? = null
    private var vehicleNumber: String? = null
    /**
     * Not part of State, so after a restore it stays false until bindBooking runs again.
     */
    private var prebook = false

    private var driverRating = 0
    private var carRating = 0
    private var comment = ""

    @Parcelize
    data class State(
            val bookingId: Long?,
            val vehicleNumber: String?,
            val driverRating: Int,
            val carRating: Int,
            val comment: String
    ) : Parcelable

    init {
        // onCreateState snapshots the fields and onRestoreState writes them back under this key.
        installExtension(ParcelableState("se.belberex.utils.SavedState", State::class.java, ::onCreateState, ::onRestoreState))
    }

    private fun onCreateState() = State(bookingId, vehicleNumber, driverRating, carRating, comment)

    /**
     * A null state leaves every field at its default.
     */
    private fun onRestoreState(state: State?) {
        state?.let {
            bookingId = it.bookingId
            vehicleNumber = it.vehicleNumber
            driverRating = it.driverRating
            carRating = it.carRating
            comment = it.comment
        }
    }

    private suspend fun requestReview() {
        if (!model.canRequestReview()) return
        // A failing prompt is only logged, so the caller still reaches view.finish.
        try { view.showReviewPrompt() } catch (e: Exception) { Logger.appLogger.error(e, "Failed to request review") }
    }

    private fun requestReviewThenFinish() {
        // Asks for a review from a callback run by the view, then closes the view
        view.showResultDialog {
            startedScope.launch {
                requestReview()
                view.finish()
            }
        }
    }

    private fun noOp() { }

    private fun saveRating(bookingId: Long, vehicleNumber: String?, rating: Rating) =
            model.save(bookingId, vehicleNumber, rating)
                    .doOnComplete { logSaved(bookingId) }
                    .doOnError { Logger.appLogger.error(it, "Failed to save rating for booking %d", bookingId) }

    private fun logSaved(bookingId: Long) {
        Logger.appLogger.info("Saved rating for booking %d", bookingId)
    }

    override fun setCarRating(carRating: Int) {
        this.carRating = carRating
    }

    override fun setComment(comment: String) {
        this.comment = comment
    }

    override fun submitRating() {
        val bid = bookingId
        if (bid != null) {
            val rating = Rating(
                    driverRating = driverRating,
                    carRating = carRating,
                    comment = comment
            )

            // doFinally fires after completion or error, so the dialog appears either way. The
            // empty error handler is enough because doOnError already logged. The subscription is
            // disposed on detach.
            saveRating(bid, vehicleNumber, rating)
                    .doFinally { requestReviewThenFinish() }
                    .subscribe({ noOp() }, {})
                    .addTo(onDetachDisposer)

            // Tracked right after subscribing, without waiting for the save. For example, driver 4
            // and car 0 sends no event.
            if (driverRating in 1..5 && carRating in 1..5) {
                analytics.track(AnalyticsEvent.RateTripEvent(driverRating, carRating))
            }
        } else {
            view.finish()
        }
    }

    /**
     * True when either rating is 1 or 2. For example, driver 5 and car 2 gives true, while 0 for
     * both gives false.
     */
    override fun isRatingValid() = driverRating in 1..2 || carRating in 1..2

    override fun setDriverRating(driverRating: Int) {
        this.driverRating = driverRating
    }

    override fun isPrebook() = prebook

    /**
     * A null booking clears the fields, so submitRating only closes.
     */
    override fun bindBooking(booking: Booking?) {
        bookingId = booking?.jobId
        vehicleNumber = booking?.vehicleNumber
        // The == true comparison turns a null booking into false.
        prebook = booking?.isPrebook == true
    }
}
