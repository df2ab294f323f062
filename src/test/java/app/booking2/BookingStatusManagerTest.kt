/*
 * Runs the main screen's booking logic against a local stub server, with real repositories built
 * on a signed-in Retrofit client and on a database and data stores from the Robolectric
 * application. The presenters report through a view that appends short texts to shown. Results
 * arrive from background work, so each test polls that list with awaitShown while idling the main
 * looper. The tests cover the poll service starting and stopping as the ongoing count changes, the
 * version check against the remote config's oldest allowed version, a rejected new booking, and
 * the activity's answer when an update is required.
 */
package app.booking2

import se.belberex.data.api.paymentRepository
import android.content.Intent
import app.booking4.BookingRepository
import se.belberex.data.api.UserApiSource
import app.booking4.UserRepository
import booking.status.BookingStatus
import config.AppInfo
import config.RemoteConfigRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import main.MainModelImpl
import main.MainPresenterImpl
import main.MainView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import se.belberex.data.api.NoAnalytics
import se.belberex.data.api.NoFeatures
import se.belberex.data.api.signedIn
import se.belberex.data.database.di.DatabaseModule
import se.belberex.data.datastore.DataStoreModule
import se.belberex.entity.Address
import se.belberex.entity.Booking
import se.belberex.entity.CarType
import se.belberex.entity.PayInCar
import se.belberex.activities.BelbeRexActivity
import se.belberex.feature.appretirement.AppRetirementActivity
import se.belberex.services.PollBookingStatusService
import se.belberex.source.remote.BookingApiSource
import se.belberex.source.remote.RatingApiSource
import se.belberex.stubs.server.StubServer

/** The main screen's booking part against the stub server: the poll service follows the ongoing bookings; the version check. */
@RunWith(RobolectricTestRunner::class)
class BookingStatusManagerTest {
    /**
     * Port 0 lets the stub server take any free port; tearDown stops it.
     */
    private val server = StubServer.start(0)
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Unconfined runs the repositories' coroutines on the calling thread until they first suspend,
     * and the Job lets tearDown cancel all of them at once.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined + Job())
    /**
     * The installed version 2.15.3 is the one the update test compares with each oldest allowed
     * version.
     */
    private val appInfo = AppInfo("se.belberex", "2.15.3", 1, AppInfo.BuildType.Debug, false)
    private val database = DatabaseModule.provideDatabase(DatabaseModule.provideDatabaseDriver(context))
    /**
     * A pair of user id and Retrofit client, and every API source below shares that client.
     */
    private val signedIn = signedIn(server, "device-status-test", appInfo)
    private val userId = signedIn.first
    private val retrofit = signedIn.second
    /**
     * The user repository gets the test scope, so its background work ends when tearDown cancels
     * it.
     */
    private val users = UserRepository(UserApiSource(retrofit, Dispatchers.IO), DataStoreModule.provideUserDataStore(context),
        NoAnalytics, NoFeatures, scope)
    private val bookings = BookingRepository(appInfo, BookingApiSource(retrofit), RatingApiSource(retrofit), NoAnalytics,
        se.belberex.data.filesystem.TSFileSystem(appInfo, context), users)
    private val payments = paymentRepository(retrofit, database)
    /**
     * Every view call the tests look at appends a short text here; the other calls do nothing.
     */
    private val shown = mutableListOf<String>()
    private val view = object : MainView, BookingListView {
        override fun showBookingDetails(booking: Booking, finished: Boolean) {}
        override fun showRating(booking: Booking) {}
        override fun showUpcomingCount(count: Int) { shown += "count $count" }
        override fun showRejectedBooking(booking: Booking) { shown += "rejected ${booking.jobId}" }
        override fun showUpdateRequired() { shown += "update" }
        override fun awaitContinue() { shown += "continue" }
    }

    @After
    fun tearDown() {
        // The scope is cancelled first, so coroutines stop before the server they may call goes
        // away.
        scope.cancel()
        server.stop()
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper each time so posted
     * callbacks run; after one last idle the assertion fails if the entry never appeared.
     */
    private fun awaitShown(entry: String) {
        repeat(100) { if (entry !in shown) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        ShadowLooper.idleMainLooper()
        assertEquals(true, entry in shown)
    }

    @Test
    fun theMainScreenStartsThePollServiceWhileABookingIsOngoingAndStopsItWhenNone() = runBlocking {
        // The presenter needs its callback and restoreState(null) before start, because start
        // throws without restoreState (see PresenterTest).
        val presenter = MainPresenterImpl(MainModelImpl(context, bookings, users, payments, RemoteConfigRepository(NoFeatures, appInfo, NoAnalytics)),
            NoAnalytics, appInfo)
        presenter.setCallback(view)
        presenter.restoreState(null)
        presenter.start()
        awaitShown("count 0")
        // With no bookings, starting asks for the poll service to be stopped and starts none.
        assertEquals(PollBookingStatusService::class.java.name, shadowOf(context).nextStoppedService.component!!.className)
        assertEquals(null, shadowOf(context).nextStartedService)

        // Stores the signed-in user id so the repositories act for that user, then fetches the
        // user to put on the booking.
        users.updateStoredUserId(userId)
        val user = users.getUser(userId).getOrThrow()
        fun address(number: String, lat: Double) = Address(number, null, "Vasagatan", number, null, null, "Stockholm", "111 20", lat, 18.058,
            null, emptyList(), emptyList(), true)
        // A pay-in-car taxi booking from Vasagatan 1 to Vasagatan 20 in REQUESTED status, placed
        // on the stub server.
        bookings.placeBooking(Booking(null, null, null, user, null, null, null, PayInCar, null, address("1", 59.331), address("20", 59.336),
            false, CarType.Taxi, emptyList(), BookingStatus.REQUESTED, null, null, null, null, null, null, null, null, null,
            null, null, mutableListOf(), null), null)
        // Refreshing the active view brings the count to 1, and the presenter then starts the poll
        // service with the POLL_BOOKING action.
        bookings.refreshBookings(userId, Booking.BookingView.Active)
        awaitShown("count 1")
        val started: Intent = shadowOf(context).nextStartedService
        assertEquals(PollBookingStatusService::class.java.name, started.component!!.className)
        assertEquals("se.belberex.action.POLL_BOOKING", started.action)
        presenter.stop()
        presenter.pause()
    }

    @Test
    fun anInstalledVersionBelowTheOldestAllowedOneOfTheStubsConfigAsksForTheUpdate() {
        // Starts a separate stub server whose remote config holds the given oldest allowed
        // version, points the app's base URL at it, and returns only the update or continue
        // answers the presenter gives.
        fun check(oldestAllowed: String): List<String> {
            shown.clear()
            // The remote config comes from a stub server started with that oldest allowed version.
            System.setProperty("stub.oldestAllowedVersion", oldestAllowed)
            // The property is cleared right after start, so later servers don't pick it up.
            val config = StubServer.start(0).also { System.clearProperty("stub.oldestAllowedVersion") }
            System.setProperty("belberex.local.baseUrl", "http://localhost:${config.port()}/")
            val manager = BookingStatusManager(context, bookings, users, payments, RemoteConfigRepository(NoFeatures, appInfo, NoAnalytics))
            val presenter = UpcomingBookingsPresenter(manager, NoAnalytics, appInfo)
            presenter.setCallback(view)
            presenter.restoreState(null)
            presenter.start()
            val answer = { shown.filter { it == "update" || it == "continue" } }
            repeat(100) { if (answer().isEmpty()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
            presenter.stop()
            presenter.pause()
            // Each check stops its own server, so the three checks use three servers in turn.
            config.stop()
            return answer()
        }
        // Installed 2.15.3 is below 2.16, so the user is asked to update; equal to 2.15.3 or above
        // 1.99.999, the app continues.
        assertEquals(listOf("update"), check("2.16"))
        assertEquals(listOf("continue"), check("2.15.3"))
        assertEquals(listOf("continue"), check("1.99.999"))
    }

    @Test
    fun aNewBookingTheServerRejectsIsShown() = runBlocking {
        val presenter = UpcomingBookingsPresenter(BookingStatusManager(context, bookings, users, payments,
            RemoteConfigRepository(NoFeatures, appInfo, NoAnalytics)), NoAnalytics, appInfo)
        presenter.setCallback(view)
        presenter.restoreState(null)
        presenter.start()
        awaitShown("count 0")
        val user = users.getUser(userId).getOrThrow()
        // Booking 7 in NEW status is stored locally rather than placed on the server; the
        // rejection then comes from storing the same booking again as REJECTED.
        val booking = Booking(7, null, null, user, null, null, null, PayInCar, null, Address("1", null, "Vasagatan", "1", null, null,
            "Stockholm", null, 59.331, 18.058, null, emptyList(), emptyList(), true), null, false, CarType.Taxi, emptyList(),
            BookingStatus.NEW, null, null, null, null, null, null, null, null, null, null, null, mutableListOf(), null)
        bookings.storeBooking(booking)
        awaitShown("count 1")
        // Idles for about half a second so the NEW booking is handled before its status changes to
        // REJECTED.
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        bookings.storeBooking(booking.copy(status = BookingStatus.REJECTED))

        awaitShown("rejected 7")
        presenter.stop()
        presenter.pause()
    }

    @Test
    fun theMainActivityAnswersUpdateRequiredWithTheRetirementScreen() {
        // Built but not set up: showUpdateRequired is called directly with no lifecycle and must
        // still start the retirement activity.
        val activity = Robolectric.buildActivity(BelbeRexActivity::class.java).get()
        activity.showUpdateRequired()
        assertEquals(AppRetirementActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
