package main

import analytics.Analytics
import app.presenter.Presenter
import app.presenter.attachedScope
import config.AppInfo
import kotlinx.coroutines.launch
import se.belberex.entity.Booking

class MainPresenterImpl(
    model: MainModel,
    private val analytics: Analytics,
    private val appInfo: AppInfo,
) : Presenter<MainModel, MainView>(model), MainPresenter {

    override fun openBooking(booking: Booking, finished: Boolean) {
        attachedScope.launch {
            // The intent carries the booking as it was when the intent was built; the stored copy
            // is newer. Without one the intent's copy is shown.
            val latest = try {
                booking.jobId?.let { model.getBooking(it) }
            } catch (e: Exception) {
                analytics.report(e)
                null
            }
            view.showBookingDetails(latest ?: booking, finished)
        }
    }

    override fun rateTrip(booking: Booking) {
        view.showRating(booking)
    }
}
