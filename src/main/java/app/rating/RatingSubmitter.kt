package app.rating

import app.presenter.PresenterModel
import io.reactivex.rxjava3.core.Completable
import se.belberex.entity.Rating

/** The rating screen's model: saves a rating and says whether to ask for an in-app review. */
interface RatingSubmitter : PresenterModel {
    suspend fun canRequestReview(): Boolean
    fun save(bookingId: Long, vehicleNumber: String?, rating: Rating): Completable
}
