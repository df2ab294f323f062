/*
 * Checks that openBooking shows the booking the model returns, and falls back to the booking it
 * was given when the model throws, logging that exception to analytics. open builds a new
 * presenter for each model and records what showBookingDetails receives. It idles the main looper
 * before returning. reported is shared by every open call in a test, so its count covers both
 * cases.
 */
package main

import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.UserProperty
import booking.status.BookingStatus
import config.AppInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import se.belberex.entity.Address
import se.belberex.entity.Booking
import se.belberex.entity.CarType
import se.belberex.entity.PayInCar
import se.belberex.entity.User

@RunWith(RobolectricTestRunner::class)
class MainPresenterTest {
    /**
     * Collects every exception passed to logException across the test's calls to open.
     */
    private val reported = mutableListOf<Throwable>()
    private val analytics = object : Analytics {
        override fun setUserId(id: Long) {}
        override fun trackEvent(event: AnalyticsEvent) {}
        override fun setUserProperty(analyticsProperty: UserProperty) {}
        override fun setCustomKeys(customKeyValues: Map<String, String>) {}
        override fun logException(e: Throwable) { reported += e }
    }
    private val address = Address("1", null, "Sveavägen", "1", null, null, "Stockholm", null, 59.33, 18.06, null, emptyList(), emptyList(), false)
    private val booking = Booking(7L, null, null, User(1L, "a@b.se", phoneNumber = "+46700000000"), null, null, null, PayInCar, null,
        address, null, false, CarType.Taxi, emptyList(), BookingStatus.NEW, null, null, null, null, null, null, null, null, null, null, null,
        mutableListOf(), null)

    /**
     * Returns null if the presenter never calls showBookingDetails.
     */
    private fun open(model: MainModel): Booking? {
        var shown: Booking? = null
        val presenter = MainPresenterImpl(model, analytics, AppInfo("se.belberex", "1.0", 1, AppInfo.BuildType.Debug, false))
        presenter.setCallback(object : MainView {
            override fun showBookingDetails(booking: Booking, finished: Boolean) { shown = booking }
            override fun showRating(booking: Booking) {}
        })
        presenter.openBooking(booking, false)
        // Idling runs any work queued on the main looper before shown is read.
        ShadowLooper.idleMainLooper()
        return shown
    }

    @Test
    fun opensTheStoredCopyAndFallsBackToTheIntentsCopyOnError() {
        val stored = booking.copy(status = BookingStatus.CONFIRMED)
        // The stored copy differs from the given booking in status, so equality shows the model's
        // copy was used.
        assertEquals(stored, open(object : MainModel { override suspend fun getBooking(bookingId: Long) = stored }))
        // The model throws IllegalStateException, so the booking passed to openBooking is the one
        // shown.
        assertEquals(booking, open(object : MainModel { override suspend fun getBooking(bookingId: Long): Booking? = error("offline") }))
        // Exactly one exception: the successful lookup reports nothing.
        assertEquals(1, reported.size)
    }
}
