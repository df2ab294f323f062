package main

import analytics.Analytics
import android.os.Parcelable
import app.booking2.BookingListModel
import app.booking2.UpcomingBookingsPresenter
import app.presenter.PlaybackCallback
import app.presenter.Presenter
import app.presenter.attachedScope
import config.AppInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import se.belberex.entity.Booking

class MainPresenterImpl(
    model: MainModel,
    private val analytics: Analytics,
    private val appInfo: AppInfo,
) : Presenter<MainModel, MainView>(model), MainPresenter {
    /** The main screen's booking part (version check, polling service, user properties), when the model has it. */
    private val bookingList = (model as? BookingListModel)?.let { UpcomingBookingsPresenter(it, analytics, appInfo) }

    override fun setCallback(view: PlaybackCallback) { super.setCallback(view); bookingList?.setCallback(view) }

    override fun restoreState(savedState: Parcelable?) { super.restoreState(savedState); bookingList?.restoreState(savedState) }

    override fun start() { super.start(); bookingList?.start() }

    override fun stop() { super.stop(); bookingList?.stop() }

    override fun pause() { super.pause(); bookingList?.pause() }

    override fun openBooking(booking: Booking, finished: Boolean) {
        attachedScope.launch {
            // The intent carries the booking as it was when the intent was built; the stored copy
            // is newer. Without one the intent's copy is shown.
            val latest = try {
                booking.jobId?.let { model.getBooking(it) }
            } catch (e: CancellationException) {
                throw e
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
