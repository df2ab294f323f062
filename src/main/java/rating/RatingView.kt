package rating

import app.presenter.PlaybackCallback

/** The rating screen as FeedbackPresenterImpl drives it (RatingFragment). */
interface RatingView : PlaybackCallback {
    fun finish()
    suspend fun showReviewPrompt()
    fun showResultDialog(onClose: () -> Unit)
}
