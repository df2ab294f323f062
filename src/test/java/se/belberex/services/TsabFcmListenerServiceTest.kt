/*
 * Feeds RemoteMessages to TsabFcmListenerService and reads back what it posted to the shadowed
 * NotificationManager. The user, the bookings and the stub server come from a
 * PollBookingStatusServiceTest instance, made lazily on first use and torn down after each test.
 * push builds each message around a booking's jobId and looks the notification up by tag and
 * jobId. statusRules instead calls buildStatusContent directly.
 */
package se.belberex.services

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.di2.ActivityTracker
import booking.status.BookingStatus
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import se.belberex.R
import se.belberex.data.api.NoAnalytics
import se.belberex.entity.Booking
import se.belberex.entity.PayInCar
import services.TsabFcmListenerService_MembersInjector

/** Status pushes: a pushed status of a stored booking becomes its notification, and the status-to-notification rules. */
@RunWith(RobolectricTestRunner::class)
class TsabFcmListenerServiceTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own helper, server and
     * scope, which tearDown stops.
     */
    private val poll = PollBookingStatusServiceTest()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * get() does not run onCreate. Analytics and the activity tracker are injected here; the
     * booking repository is injected in push.
     */
    private val service = Robolectric.buildService(TsabFcmListenerService::class.java).get().also {
        TsabFcmListenerService_MembersInjector.injectAnalytics(it, NoAnalytics)
        TsabFcmListenerService_MembersInjector.injectActivityTracker(it, ActivityTracker(emptySet<Any>()))
    }

    @After
    fun tearDown() = poll.tearDown()

    /**
     * Lazy, so statusRules, which touches neither value, never activates a user or places a
     * booking.
     */
    private val bookings by lazy { runBlocking { poll.bookingRepository() } }
    private val active by lazy { runBlocking { bookings.refreshBookings(poll.userId, Booking.BookingView.Active).single() } }

    /** Pushes [data] about [booking] (its jobId; default the stub's active booking) to the service; the notification it posted. */
    private fun push(vararg data: Pair<String, String>, booking: Booking = active): Notification {
        // The first access here runs the lazy setup.
        TsabFcmListenerService_MembersInjector.injectBookingRepository(service, bookings)
        // The user's grant (NotificationFragment asks for it) is possible only for a permission that the manifest declares.
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        // The grant comes only after the manifest check above passes.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("jobId", booking.jobId.toString())
            data.forEach { (key, value) -> putString(key, value) }
        }))
        // A push whose data holds category "rate" is looked up under the rate tag, and any other
        // push under the status tag. The id is the booking's jobId, so each booking keeps its own
        // notification.
        val tag = if (data.contains("category" to "rate")) "notification_rate_trip" else "notification_status"
        return shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(tag, booking.jobId!!.toInt())
    }

    @Test
    fun eachBookingsNotificationOpensThatBookingAndTheRatePushItsRating() {
        // A copy with jobId cleared is placed as a new booking, which gets its own jobId.
        val second = runBlocking { bookings.placeBooking(active.copy(jobId = null), null) }
        val status = push("category" to "status-update", "status" to "DISPATCHED")
        val rate = push("category" to "rate")
        val secondStatus = push("category" to "status-update", "status" to "DISPATCHED", booking = second)
        // Reads which booking the notification's content intent opens and whether it asks to rate
        // the trip; the flag reads false when absent.
        fun opens(posted: Notification) = shadowOf(posted.contentIntent).savedIntent.let {
            it.getParcelableExtra("se.belberex.BOOKING", Booking::class.java)!!.jobId to it.getBooleanExtra("se.belberex.RATE_TRIP", false)
        }
        // Expected: (active, false) for the status push, (active, true) for the rate push, and
        // (second, false) for the second booking's push.
        assertEquals(listOf(active.jobId to false, active.jobId to true, second.jobId to false), listOf(status, rate, secondStatus).map(::opens))
    }

    @Test
    fun aPushedDispatchedStatusBecomesTheStatusNotification() {
        val posted = push("category" to "status-update", "status" to "DISPATCHED", "eta" to "5", "vehiclePlate" to "ABC123")
        assertEquals(context.getString(R.string.status_dispatched), posted.extras.getString(NotificationCompat.EXTRA_TITLE))
        val text = posted.extras.getString(NotificationCompat.EXTRA_TEXT)!!
        // The text must equal the formatted string with plate and ETA; the next line also checks
        // that both values actually appear in it.
        assertEquals(context.getString(R.string.notification_dispatched_with_eta, "ABC123", "5"), text)
        assertTrue(text, "ABC123" in text && "5" in text)
    }

    @Test
    fun aRatePushBecomesTheRateTripNotification() {
        val posted = push("category" to "rate")
        assertEquals(context.getString(R.string.notification_rate_trip_title), posted.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("se.belberex.CHANNEL_ID_rate_trip", posted.channelId)
    }

    @Test
    fun statusRules() {
        // AT_PICKUP gives text naming the plate, at maximum priority.
        val atPickup = service.buildStatusContent(BookingStatus.AT_PICKUP, " ", "ABC123", PayInCar, null)!!
        assertEquals(context.getString(R.string.notification_at_pickup, "ABC123"), atPickup.text)
        assertEquals(NotificationCompat.PRIORITY_MAX, atPickup.priority)
        // A done trip paid in the car, and statuses without a notification, give none.
        assertNull(service.buildStatusContent(BookingStatus.DONE, null, null, PayInCar, "a@example.com"))
        assertNull(service.buildStatusContent(BookingStatus.IN_CAR, null, null, PayInCar, null))
        assertEquals(context.getString(R.string.notification_booking_cancelled_no_show),
            service.buildStatusContent(BookingStatus.TERMINATED_NO_SHOW, null, null, null, null)!!.title)
    }
}
