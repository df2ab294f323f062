/*
 * Drives the booking-status poller against a local StubServer and checks that the stored status
 * moves on. Each instance starts its own server and coroutine scope, and tearDown stops both. The
 * first test builds the repositories by hand in bookingRepository, then injects them into a bare
 * service and sends it one message. The second goes through the app's own graph and activity, lets
 * the main screen start the poller, and steps the trip until the details screen shows the receipt
 * button. bookingRepository and userId are public so that TsabFcmListenerServiceTest can reuse
 * this setup.
 */
package se.belberex.services

import se.belberex.data.api.NoFeatures
import android.content.Intent
import android.os.Message
import android.view.View
import androidx.core.view.isVisible
import app.booking4.UserDataRepository
import app.booking4.BookingRepository
import app.booking4.UserRepository
import booking.status.BookingStatus
import config.AppInfo
import config.Environment
import java.security.Security
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import se.belberex.R
import se.belberex.activities.BelbeRexActivity
import se.belberex.graph
import se.belberex.signUpOnGraph
import se.belberex.data.api.ActivationApiSource
import se.belberex.data.api.NoAnalytics
import se.belberex.entity.Address
import se.belberex.entity.Booking
import se.belberex.entity.CarType
import se.belberex.entity.PayInCar
import se.belberex.data.api.UserApiSource
import se.belberex.data.api.di.ApiModule
import se.belberex.data.api.holder.AuthDataHolder
import se.belberex.data.api.holder.ClientDataHolder
import se.belberex.data.api.session.AuthLogoutManager
import se.belberex.data.api.session.AuthRefreshManager
import se.belberex.data.datastore.DataStoreModule
import se.belberex.data.filesystem.TSFileSystem
import se.belberex.data.keystore.AuthTokenStore
import se.belberex.data.keystore.KeystoreModule
import se.belberex.data.keystore.TestKeyStoreProvider
import se.belberex.source.remote.BookingApiSource
import se.belberex.source.remote.RatingApiSource
import se.belberex.stubs.server.StubServer
import servicedi.BaseService_MembersInjector
import services.PollBookingStatusService_MembersInjector

/** The poller against the stub server: one poll moves the stub's booking on, and the new status is stored. */
@RunWith(RobolectricTestRunner::class)
class PollBookingStatusServiceTest {
    /**
     * The property is set inside the same initializer, ahead of StubServer.start, so it is in
     * place when the server starts; tearDown clears it again. bookingRepository reads back the
     * port the server got with server.port().
     */
    private val server = run { System.setProperty("stub.pollStepMillis", "0"); StubServer.start(0) }
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Unconfined runs the work on the calling thread; the Job lets tearDown cancel everything
     * UserRepository launches in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined + Job())
    private val appInfo = AppInfo("se.belberex", "1.0", 1, AppInfo.BuildType.Debug, false)

    @After
    fun tearDown() {
        // The scope is cancelled before the server stops, and the property is cleared last so that
        // later tests in the same JVM do not see it.
        scope.cancel()
        server.stop()
        System.clearProperty("stub.pollStepMillis")
    }

    @Test
    fun aPollStoresTheStatusTheStubAdvancedTo() = runBlocking {
        val bookings = bookingRepository()
        // single() throws unless the Active view holds exactly one booking, which is the one
        // bookingRepository placed.
        val booking = bookings.refreshBookings(userId, Booking.BookingView.Active).single()
        val before = booking.status

        // get() skips onCreate, so the fields the handler needs are injected by hand through the
        // generated members injectors.
        val service = Robolectric.buildService(PollBookingStatusService::class.java).get()
        BaseService_MembersInjector.injectBookingRepository(service, bookings)
        PollBookingStatusService_MembersInjector.injectAnalytics(service, NoAnalytics)
        service.handleMessage(Message.obtain().apply { what = 101 })

        var stored = before
        // Re-reads the stored booking every 50 ms, at most 100 times (about 5 s), and stops
        // reading once the status differs from the one before the poll.
        repeat(100) { if (stored == before) { Thread.sleep(50); stored = bookings.getBooking(booking.jobId!!)!!.status } }
        // Passes only if the status changed and before.canTransitionTo accepts the new one.
        assertEquals(true, before.canTransitionTo(stored) && stored != before)
    }

    @Test
    fun aTripWatchedToDoneInItsDetailsOffersItsReceipt() {
        val user = signUpOnGraph(server, "+46735552403")
        runBlocking { graph<UserDataRepository>("userDataRepository").completeOnboarding() }
        val activity = Robolectric.buildActivity(BelbeRexActivity::class.java).setup().get()
        val bookings = graph<BookingRepository>("bookingRepository")
        val booking = runBlocking { bookings.placeBooking(Booking(null, null, null, user, null, null, null, PayInCar, null,
            address("1", 59.331), address("20", 59.336), false, CarType.Taxi, emptyList(), BookingStatus.REQUESTED, null, null, null,
            null, null, null, null, null, null, null, null, mutableListOf(), null), null) }
        fun status() = runBlocking { bookings.getBooking(booking.jobId!!)!!.status }
        // Idles the main looper and sleeps 50 ms between checks, up to 200 times (about 10 s). It
        // returns quietly on timeout, so the assertions after it report the failure.
        fun settle(done: () -> Boolean) { for (i in 1..200) if (done()) return else { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        activity.openBookingDetails(booking)
        // The main screen starts the poller for the ongoing trip; each poll moves the stub's trip one step on.
        var started: Intent? = null
        // nextStartedService takes the next intent off the shadow's queue of started services; it
        // is kept so the poller below is built with that same intent.
        settle { shadowOf(activity.application).nextStartedService?.also { started = it } != null }
        // create() runs onCreate here, so unlike in the first test nothing is injected by hand.
        val poller = Robolectric.buildService(PollBookingStatusService::class.java, started).create()
        val receipt = activity.getBookingDetailsFragment()!!.requireView().findViewById<View>(R.id.showReceipt)!!
        assertEquals(false, receipt.isVisible)
        // At most four polls. The loop breaks as soon as the stored status is DONE, and each poll
        // waits for the status to change before the next one.
        for (step in 1..4) {
            val before = status().takeIf { it != BookingStatus.DONE } ?: break
            poller.get().handleMessage(Message.obtain().apply { what = 101 })
            settle { status() != before }
        }
        settle { receipt.isVisible }
        assertEquals(true, receipt.isVisible)
        poller.destroy()
    }

    /**
     * Set by bookingRepository to the activated user's id; TsabFcmListenerServiceTest reads it to
     * refresh that user's bookings.
     */
    var userId = 0L

    private fun address(number: String, lat: Double) = Address(number, null, "Vasagatan", number, null, null, "Stockholm", "111 20", lat,
        18.058, null, emptyList(), emptyList(), true)

    /** A user activated with the stub's OTP who has booked one trip, and the repository reading it. */
    suspend fun bookingRepository(): BookingRepository {
        // The test key store provider and both properties are in place before any KeystoreModule
        // or ApiModule call below.
        Security.addProvider(TestKeyStoreProvider())
        System.setProperty("belberex.keystore.type", TestKeyStoreProvider.NAME)
        System.setProperty("belberex.local.baseUrl", "http://localhost:${server.port()}/")
        val type = KeystoreModule.provideKeystoreType()
        val store = AuthTokenStore(KeystoreModule.provideKeystore(type), type, Dispatchers.Unconfined)
        val clientData = object : ClientDataHolder { override val deviceId = flowOf("device-poll-test") }
        val base = ApiModule.provideBaseHttpClient(context, null, ApiModule.provideErrorInterceptor(),
            ApiModule.provideClientInterceptor(clientData, Environment.Local, appInfo, NoFeatures), Environment.Local)
        val activation = ActivationApiSource(
            ApiModule.provideUnauthorizedRetrofit(Environment.Local, ApiModule.provideUnauthorizedHttpClient(base)), Dispatchers.IO)
        val viewModel = app.booking4.ActivationViewModel(store, activation, NoAnalytics)
        viewModel.startActivation("+46735550303")
        // The OTP is read back from the stub for the same number, so this must come after
        // startActivation.
        viewModel.verifyPhoneOtp(server.lastOtp("+46735550303"))
        viewModel.addEmail("poll@example.com")
        viewModel.addName("Po", "Ller")
        userId = viewModel.completeActivation(false, true)
        // The token is made for the same device id that clientData reports. The auth holder and
        // the refresh manager below both return this one token, and logout does nothing.
        val token = store.generateToken("device-poll-test", "client", userId)
        val auth = ApiModule.provideAuthInterceptor(object : AuthDataHolder { override suspend fun getToken() = token },
            object : AuthRefreshManager { override suspend fun refresh() = token },
            object : AuthLogoutManager { override suspend fun logout(url: String, body: String?) {} })
        val retrofit = ApiModule.provideAuthorizedRetrofit(Environment.Local, ApiModule.provideAuthorizedOkHttpClient(base, auth))
        val users = UserRepository(UserApiSource(retrofit, Dispatchers.IO), DataStoreModule.provideUserDataStore(context),
            NoAnalytics, NoFeatures, scope)
        users.updateStoredUserId(userId)
        val user = users.getUser(userId).getOrThrow()
        val bookings = BookingRepository(appInfo, BookingApiSource(retrofit), RatingApiSource(retrofit), NoAnalytics,
            TSFileSystem(appInfo, context), users)
        // Places one REQUESTED taxi booking paid in the car, so the Active view holds exactly one
        // booking for callers that use single().
        bookings.placeBooking(Booking(null, null, null, user, null, null, null, PayInCar, null, address("1", 59.331), address("20", 59.336),
            false, CarType.Taxi, emptyList(), BookingStatus.REQUESTED, null, null, null, null, null, null, null, null, null,
            null, null, mutableListOf(), null), null)
        return bookings
    }
}

