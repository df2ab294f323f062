/*
 * The calls a rating screen makes on its presenter; the presenter also takes every
 * PlaybackController call.
 */
package rating

import app.presenter.PlaybackController
import se.belberex.entity.Booking

/** What RatingFragment asks of its presenter (FeedbackPresenterImpl). */
interface FeedbackPresenter : PlaybackController {
    /**
     * Accepts null, so a presenter may be left with no booking bound.
     */
    fun bindBooking(booking: Booking?)
    fun setDriverRating(driverRating: Int)
    fun setCarRating(carRating: Int)
    fun setComment(comment: String)
    fun submitRating()
    fun isRatingValid(): Boolean
    fun isPrebook(): Boolean
}
