/*
 * Submits ratings and keeps a positive-review count that decides when a review may be requested.
 * save first updates the count from the rating, then passes the rating to the booking repository,
 * running on the IO scheduler and delivering completion on the main thread. canRequestReview
 * consumes the count by resetting it whenever it returns true.
 */
package app.rating

import app.booking4.BookingRepository
import app.booking4.UserDataRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.rx3.rxCompletable
import se.belberex.entity.Rating

class RatingSubmitterImpl(
    private val bookingRepository: BookingRepository,
    private val userDataRepository: UserDataRepository
) : RatingSubmitter {

    /**
     * Returns true when at least one positive review has been counted, and resets the count, so a
     * second call returns false until another positive rating is saved.
     */
    override suspend fun canRequestReview() = if (userDataRepository.getPositiveReviewsCount() >= 1) {
        userDataRepository.resetPositiveReviews()
        true
    } else {
        false
    }

    override fun save(
        bookingId: Long,
        vehicleNumber: String?,
        rating: Rating
    ): Completable = rxCompletable {
        // The count changes before submitRating runs, so it stays updated even if that call fails.
        sendRatingToRepository(rating)
        bookingRepository.submitRating(bookingId, vehicleNumber, rating)
    }.subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Bad only when both ratings are present and either is in 1..3. For example, driver 5 and car
     * 2 is bad, while driver 2 with a null car rating is not.
     */
    private fun isBadRating(rating: Rating): Boolean {
        return rating.driverRating?.let { driverRating ->
            rating.carRating?.let { carRating ->
                return if (driverRating in 1..3) true else carRating in 1..3
            }
        } ?: false
    }

    /**
     * A bad rating clears the positive count, and any other rating, including one with a missing
     * part, adds one.
     */
    private suspend fun sendRatingToRepository(rating: Rating) {
        if (isBadRating(rating)) {
            userDataRepository.resetPositiveReviews()
        } else {
            userDataRepository.incrementPositiveReviews()
        }
    }
}
