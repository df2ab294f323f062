/*
 * Drives the booking-details presenter and screen against a StubServer that each test instance
 * starts on its own port. dispatchedBooking builds the repository stack by hand: test keystore,
 * token store, Retrofit clients, repositories and BookingFacadeImpl. It then signs up, places a
 * trip and returns it once the stub has moved it on. Other tests sign up through the app's graph
 * with signUpOnGraph and open details from BelbeRexActivity. Screen tests run under HiltHostApp
 * with DetailsHost, whose fragment component injects the presenter stored in DetailsHost's
 * companion. Waits poll with until, which also runs the main looper's queued work, and tearDown
 * cancels the shared scope and stops the server.
 */
package se.belberex.bookingdetails

import se.belberex.data.api.NoFeatures
import android.app.Application
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import android.location.Location
import android.view.View as AndroidView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.bookingdetails.BookingDetailsView
import bookingdetailsinjectors.BookingDetailsFragment_GeneratedInjector
import bookingdetailsui.BookingDetailsFragment_MembersInjector
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import se.belberex.R
import android.net.Uri
import app.booking4.ActivationViewModel
import app.booking4.AuthRepository
import app.booking4.BookingRepository
import app.booking4.UserDataRepository
import app.booking4.UserRepository
import app.booking4.VehicleRepository
import app.booking7.CancelBookingUseCase
import app.bookingdetails.BookingDetailsEvents
import app.bookingdetails.BookingFacadeImpl
import app.config.AppConfig
import booking.status.BookingStatus
import config.AppInfo
import config.Environment
import java.security.Security
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import se.belberex.bookingdetails.mvp.BookingDetailsPresenterImpl
import se.belberex.data.api.ActivationApiSource
import se.belberex.data.api.NoAnalytics
import se.belberex.data.api.VehicleApiSource
import se.belberex.data.api.di.ApiModule
import se.belberex.data.api.holder.AuthDataHolder
import se.belberex.data.api.session.AuthLogoutManager
import se.belberex.data.api.session.AuthRefreshManager
import se.belberex.data.datastore.DataStoreModule
import se.belberex.data.datastore.copy
import se.belberex.data.filesystem.TSFileSystem
import se.belberex.data.keystore.AuthTokenStore
import se.belberex.data.keystore.KeystoreModule
import se.belberex.data.keystore.TestKeyStoreProvider
import se.belberex.entity.Address
import se.belberex.entity.Booking
import se.belberex.entity.CarType
import se.belberex.entity.Extra
import app.booking4.PriceEstimateService
import app.booking4.UserAccountService
import se.belberex.entity.PayInCar
import se.belberex.entity.VehicleLocation
import se.belberex.source.remote.BookingApiSource
import se.belberex.source.remote.RatingApiSource
import se.belberex.stubs.server.StubServer
import se.belberex.activities.BelbeRexActivity
import se.belberex.graph
import se.belberex.signUpOnGraph

/** The details presenter and its model on the repositories, against the stub server's REST API and STOMP socket. */
@RunWith(RobolectricTestRunner::class)
class BookingDetailsTest {
    // A trip moves on only when polled: placing it fetches it once, which dispatches it. The settings are cleared so
    // other tests' servers keep their pace.
    private val server = run {
        System.setProperty("stub.stepSeconds", "600")
        System.setProperty("stub.pollStepMillis", "0")
        System.setProperty("stub.positionMillis", "200")
        // Port 0 lets the system pick a free port, and server.port() reports the port it got.
        // `also` hands back the server after the properties are cleared.
        StubServer.start(0).also { listOf("stepSeconds", "pollStepMillis", "positionMillis").forEach { System.clearProperty("stub.$it") } }
    }
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Unconfined runs started coroutines on the calling thread until they first suspend. The Job
     * lets tearDown cancel everything launched in this scope, including work from the
     * UserRepository that receives it.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined + Job())
    private val appInfo = AppInfo("se.belberex", "1.0", 1, AppInfo.BuildType.Debug, false)

    /**
     * Records what the presenter reports: each booking update, each car position, and navigateBack
     * as the cancelled flag the cancel test waits for. showBookingError rethrows so that a
     * presenter error fails the test. The other callbacks do nothing.
     */
    private class View : BookingDetailsEvents {
        val bookings = mutableListOf<Booking>()
        val cars = mutableListOf<VehicleLocation>()
        var cancelled = false
        override fun onBookingDataUpdated(booking: Booking) { bookings += booking }
        override fun showVehicleLocation(vehicleLocation: VehicleLocation) { cars += vehicleLocation }
        override fun navigateBack() { cancelled = true }
        override fun removeAllCarMarkers() {}
        override fun showCarLocationLostError(show: Boolean) {}
        override fun openLink(uri: Uri) {}
        override fun showConfirmation() {}
        override fun showSendConfirmationError(error: Throwable) {}
        override fun requestUserLocation() {}
        override fun onTrackingCarLocationStarted() {}
        override fun onTrackingCarLocationStopped() {}
        override fun onStatusChanged() {}
        override fun showBookingError(error: Throwable) = throw error
        override fun showUserLocation(location: Location) {}
        override fun showFetchingCarLocation(show: Boolean) {}
        override fun showFetchReceiptError(error: Throwable) {}
    }

    @After
    fun tearDown() {
        // The scope is cancelled before the server stops, so the coroutines launched here are
        // cancelled first.
        scope.cancel()
        server.stop()
    }

    /**
     * Only the street and coordinates vary, and the street number is always "1". The maps-sheet
     * test therefore expects rows such as "Vasagatan 1".
     */
    private fun address(street: String, lat: Double, lng: Double) =
        Address("1", null, street, "1", null, null, "Stockholm", null, lat, lng, null, emptyList(), emptyList(), true)

    /**
     * Each round idles the main looper so that work posted to the main thread runs, then sleeps 50
     * ms. On timeout it returns quietly, which is why every caller asserts again afterwards.
     */
    private fun until(seconds: Int, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    /**
     * A data class so that tests can destructure the user id, repository, model and booking in one
     * line.
     */
    private data class Stack(val userId: Long, val bookings: BookingRepository, val model: BookingFacadeImpl, val dispatched: Booking)

    /** A signed-in user whose booking the stub has dispatched (or, for a later pickup [at], confirmed), and the details model on the repositories. */
    private fun dispatchedBooking(phone: String, deviceId: String, at: Instant? = null): Stack = runBlocking {
        /**
         * The test keystore provider, the property naming it and the stub's base URL are all set
         * before anything below is built.
         */
        Security.addProvider(TestKeyStoreProvider())
        System.setProperty("belberex.keystore.type", TestKeyStoreProvider.NAME)
        System.setProperty("belberex.local.baseUrl", "http://localhost:${server.port()}/")
        val userData = DataStoreModule.provideUserDataStore(context)
        /**
         * Each test writes its own device id into the user DataStore. The token below is generated
         * for the id that requireDeviceId returns.
         */
        userData.updateData { it.copy { this.deviceId = deviceId } }
        val type = KeystoreModule.provideKeystoreType()
        val store = AuthTokenStore(KeystoreModule.provideKeystore(type), type, Dispatchers.Unconfined)
        val features = NoFeatures
        val auth = AuthRepository(store, userData, features)
        val base = ApiModule.provideBaseHttpClient(context, null, ApiModule.provideErrorInterceptor(),
            ApiModule.provideClientInterceptor(auth, Environment.Local, appInfo, features), Environment.Local)
        /**
         * The activation steps mirror sign-up: the OTP comes from the stub through lastOtp(phone),
         * and completeActivation returns the new user's id.
         */
        val activation = ActivationViewModel(store, ActivationApiSource(
            ApiModule.provideUnauthorizedRetrofit(Environment.Local, ApiModule.provideUnauthorizedHttpClient(base)), Dispatchers.IO), NoAnalytics)
        activation.startActivation(phone)
        activation.verifyPhoneOtp(server.lastOtp(phone))
        activation.addEmail("details@example.com")
        activation.addName("Di", "Tail")
        val userId = activation.completeActivation(false, true)
        /**
         * The token is generated once, locally. The holder and the refresher both return it, and
         * logout does nothing, so every authorized call carries this same token.
         */
        val token = store.generateToken(auth.requireDeviceId(), "client", userId)
        val retrofit = ApiModule.provideAuthorizedRetrofit(Environment.Local, ApiModule.provideAuthorizedOkHttpClient(base,
            ApiModule.provideAuthInterceptor(object : AuthDataHolder { override suspend fun getToken() = token },
                object : AuthRefreshManager { override suspend fun refresh() = token },
                object : AuthLogoutManager { override suspend fun logout(url: String, body: String?) {} })))
        val users = UserRepository(se.belberex.data.api.UserApiSource(retrofit, Dispatchers.IO), userData, NoAnalytics, features, scope)
        /**
         * The stored user id is set before the user is fetched.
         */
        users.updateStoredUserId(userId)
        val user = users.getUser(userId).getOrThrow()
        val bookings = BookingRepository(appInfo, BookingApiSource(retrofit), RatingApiSource(retrofit), NoAnalytics,
            TSFileSystem(appInfo, context), users)
        /**
         * The push URL's 8089 is replaced with the stub's port, so the socket the model opens
         * reaches this test's server.
         */
        val settings = AppConfig(Environment.Local.pushUrl.replace("8089", server.port().toString()))
        val model = BookingFacadeImpl(bookings, VehicleRepository(VehicleApiSource(retrofit, Dispatchers.IO), userData), auth,
            UserDataRepository(appInfo, userData), users, settings, CancelBookingUseCase(bookings, settings, NoAnalytics))

        /**
         * The pickup time is at, and its boolean flag follows whether at is set. The booking
         * starts as REQUESTED with no id, and placeBooking gets null for its second argument.
         */
        bookings.placeBooking(Booking(null, null, null, user, null, null, at, PayInCar, null,
            address("Vasagatan", 59.3310, 18.0590), address("Sveavägen", 59.3420, 18.0570), at != null, CarType.Taxi,
            emptyList(), BookingStatus.REQUESTED, null, null, null, null, null, null, null, null, null, null, null,
            mutableListOf(), null), null)
        /**
         * Per the note at the top, this fetch is what moves the trip on. single() fails unless
         * exactly one active booking comes back.
         */
        val dispatched = bookings.refreshBookings(userId, Booking.BookingView.Active).single()
        /**
         * An immediate trip is expected as DISPATCHED, and one with a later pickup as CONFIRMED.
         */
        assertEquals(if (at == null) BookingStatus.DISPATCHED else BookingStatus.CONFIRMED, dispatched.status)
        Stack(userId, bookings, model, dispatched)
    }

    @Test
    fun detailsShowTheDispatchedBookingAMovingCarAndCancelReachesTheStub() = runBlocking {
        // Each test uses its own phone number and device id.
        val (userId, bookings, model, dispatched) = dispatchedBooking("+46735550303", "device-details-test")
        val view = View()
        // The presenter is set up in this order: booking, callback, state restore with no saved
        // state, then start.
        val presenter = BookingDetailsPresenterImpl(model).apply { analytics = NoAnalytics }
        presenter.setBooking(dispatched)
        presenter.setCallback(view)
        presenter.restoreState(null)
        presenter.start()
        // Three distinct coordinates mean the car has moved at least twice. The wait gives up
        // after 10 s, and the assertion below then fails.
        until(10) { view.cars.map { it.coordinate }.distinct().size >= 3 }

        assertEquals(BookingStatus.DISPATCHED, view.bookings.first().status)
        assertTrue(view.cars.map { it.coordinate }.distinct().size >= 3)
        // Every position received must belong to this booking's jobId.
        assertTrue(view.cars.all { it.bookingId == dispatched.jobId })

        presenter.cancelBooking()
        until(5) { view.cancelled }
        assertTrue(view.cancelled)
        // After the cancel, the history holds exactly one booking and its status is CANCELED.
        assertEquals(listOf(BookingStatus.CANCELED), bookings.refreshBookings(userId, Booking.BookingView.History).map { it.status })
        presenter.stop()
    }

    @Test
    @Config(application = HiltHostApp::class)
    fun theDetailsScreenShowsTheStubsDispatchedBookingWhileTheCarIsLocatedAndCancelsIt() {
        val (userId, bookings, model, dispatched) = dispatchedBooking("+46735550304", "device-details-screen")
        // The presenter is stored before the activity is built, because DetailsHost's fragment
        // component reads it when the fragment is injected.
        DetailsHost.presenter = BookingDetailsPresenterImpl(model).apply { analytics = NoAnalytics }
        val activity = Robolectric.buildActivity(DetailsHost::class.java).setup().get()
        val fragment = BookingDetailsFragment.newInstance(BookingDetailsParameter(dispatched, false))
        // commitNow adds the fragment at once, so its view exists on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()

        val banner = view.findViewById<TextView>(R.id.carLocationInfo)!!
        // Before any car position arrives, the banner shows the fetching text.
        assertEquals(listOf(true, activity.getString(R.string.fetching_car_location)), listOf(banner.isVisible, banner.text))
        // The stub's car positions reach the screen before its map is ready: the banner goes, nothing is drawn yet.
        until(10) { !banner.isVisible }
        assertEquals(false, banner.isVisible)
        val title = view.findViewById<TextView>(R.id.headerTitle)!!.text.toString()
        // The title is either the dispatched text or starts with the ETA text. The ETA text is
        // formatted with an empty value and trimmed, so only its fixed words are compared.
        assertTrue(title, title == activity.getString(R.string.dispatched) || title.startsWith(activity.getString(R.string.eta, "").trim()))
        assertTrue(view.findViewById<TextView>(R.id.headerSubtitle)!!.text.contains(dispatched.vehicleNumber!!))
        // A car without a number: the subtitle names no car rather than "null".
        assertEquals(activity.getString(R.string.booking_dispatched_subtitle_no_number, dispatched.pickupAddress.displayName),
            fragment.getSubtitleText(dispatched.copy(vehicleNumber = null)).toString())
        // The booking number row is the booking_number text formatted with the trip's jobId.
        assertEquals(activity.getString(R.string.booking_number, dispatched.jobId), view.findViewById<TextView>(R.id.bookingNumber)!!.text)
        assertTrue(view.findViewById<AndroidView>(R.id.cancelTrip)!!.isVisible)

        view.findViewById<AndroidView>(R.id.cancelTrip)!!.performClick()
        // The click shows the cancel dialog through the child fragment manager. Pending
        // transactions are run so that the tag lookup finds it.
        fragment.childFragmentManager.executePendingTransactions()
        val dialog = (fragment.childFragmentManager.findFragmentByTag("cancel_dialog") as DialogFragment).dialog as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Each call refreshes the history from the stub, so the wait sees the cancel once the
        // server has recorded it.
        val history = { runBlocking { bookings.refreshBookings(userId, Booking.BookingView.History) }.map { it.status } }
        until(5) { history().isNotEmpty() }
        assertEquals(listOf(BookingStatus.CANCELED), history())
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
    }

    @Test
    fun bookSameTripFromTheDetailsFillsTheMapsSheetWithBothAddresses() {
        // Here the app's own graph holds the user, repositories and server address, rather than a
        // stack built by hand.
        val user = signUpOnGraph(server, "+46735552401")
        runBlocking { graph<UserDataRepository>("userDataRepository").completeOnboarding() }
        val activity = Robolectric.buildActivity(BelbeRexActivity::class.java).setup().get()
        // The booking that placeBooking returns is what openBookingDetails receives.
        val booking = runBlocking { graph<BookingRepository>("bookingRepository").placeBooking(Booking(null, null, null, user, null, null,
            null, PayInCar, null, address("Vasagatan", 59.3310, 18.0590), address("Sveavägen", 59.3420, 18.0570), false, CarType.Taxi,
            emptyList(), BookingStatus.REQUESTED, null, null, null, null, null, null, null, null, null, null, null, mutableListOf(), null), null) }
        activity.openBookingDetails(booking)
        // The wait lasts until the details fragment exists and has a view.
        until(5) { activity.getBookingDetailsFragment()?.view != null }
        activity.getBookingDetailsFragment()!!.requireView().findViewById<AndroidView>(R.id.bookSameTrip)!!.performClick()

        // The map's options sheet: pickup and destination rows.
        val sheet = { activity.mapFragment?.childFragmentManager?.findFragmentById(R.id.sheetContainer)?.view }
        // The includedFifth row holds the pickup and the includedSecond row the destination. Each
        // row's secondText is read.
        val texts = { listOf(R.id.includedFifth, R.id.includedSecond).map { sheet()?.findViewById<AndroidView>(it)
            ?.findViewById<TextView>(R.id.secondText)?.text?.toString() } }
        until(5) { texts().none { it.isNullOrEmpty() } }
        // Booking the same trip closes the details fragment.
        assertEquals(null, activity.getBookingDetailsFragment())
        assertEquals(listOf("Vasagatan 1", "Sveavägen 1"), texts())
    }

    @Test
    fun aCompanyAccountBookingWithBaggageIsPlacedAndItsDetailsNameItsSeatAndAnimalAndDoNotCallItPaidInTheApp() {
        val user = signUpOnGraph(server, "+46735552402")
        runBlocking { graph<UserDataRepository>("userDataRepository").completeOnboarding() }
        val activity = Robolectric.buildActivity(BelbeRexActivity::class.java).setup().get()
        val (from, to) = address("Vasagatan", 59.3310, 18.0590) to address("Sveavägen", 59.3420, 18.0570)
        val booking = runBlocking {
            // An account is added for the user, and that account is the booking's payment instead
            // of PayInCar. The fixed argument is the Taxi price from a real estimate between the
            // same two addresses.
            val account = graph<UserAccountService>("userAccountService").addAccount(user.userId, 2001, "RESOR99")
            val fixed = graph<PriceEstimateService>("priceEstimateService").estimatePrice(from, to, emptyList()).getOrThrow().getPrice(CarType.Taxi)
            graph<BookingRepository>("bookingRepository").placeBooking(Booking(null, null, null, user, null, null, null, account, null, from, to,
                false, CarType.Taxi, listOf(Extra.BabySeat, Extra.Animal, Extra.Baggage), BookingStatus.REQUESTED, null, null, null, fixed,
                null, null, null, null, null, null, null, mutableListOf(), null), null)
        }
        activity.openBookingDetails(booking)
        // The wait lasts until the animal row is visible, for up to 10 s.
        until(10) { activity.getBookingDetailsFragment()?.view?.findViewById<DetailItem>(R.id.animal)?.isVisible == true }
        val view = activity.getBookingDetailsFragment()!!.requireView()
        val rows = listOf(R.id.babySeat, R.id.animal).map { view.findViewById<DetailItem>(it)!! }
        // Only the baby seat and animal rows are checked, by their English titles.
        assertEquals(listOf("Baby seat", "Animal"), rows.map { it.title.text.toString() })
        assertTrue(rows.all { it.isVisible && it.icon.drawable != null })
        // An account is invoiced, not paid in the app.
        assertNotEquals(activity.getString(R.string.payment_prepaid_label), view.findViewById<DetailItem>(R.id.paymentItem)!!.label.text.toString())
    }

    @Test
    @Config(application = HiltHostApp::class)
    fun aPreBookingTheStubConfirmedOffersAddToCalendar() {
        // The pickup is two hours ahead, so dispatchedBooking expects the stub to have confirmed
        // the trip rather than dispatched it.
        val (_, _, model, confirmed) = dispatchedBooking("+46735550305", "device-details-prebook", Instant.now().plus(Duration.ofHours(2)))
        DetailsHost.presenter = BookingDetailsPresenterImpl(model).apply { analytics = NoAnalytics }
        val activity = Robolectric.buildActivity(DetailsHost::class.java).setup().get()
        val fragment = BookingDetailsFragment.newInstance(BookingDetailsParameter(confirmed, false))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val addToCalendar = fragment.requireView().findViewById<AndroidView>(R.id.addToCalendar)!!
        // The wait gives up after 5 s, and the assertion below then fails.
        until(5) { addToCalendar.isVisible }
        assertTrue(addToCalendar.isVisible)
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
    }
}

/** Hilt's application part: no flag that turns the fragment context fix off. */
class HiltHostApp : Application(), GeneratedComponentManager<Any> {
    /**
     * The component implements only the fragment context fix entry point. The empty set means no
     * disable flag is present.
     */
    override fun generatedComponent(): Any = object : GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
    }
}

/** Hilt's activity part for the details fragment: its fragment component injects the given presenter. */
class DetailsHost : AppCompatActivity(), GeneratedComponentManager<Any> {
    companion object {
        /**
         * The presenter lives in the companion so that it can be set before Robolectric creates
         * the activity. Each test sets it again, and reading it before it is first set throws.
         */
        lateinit var presenter: BookingDetailsView
    }

    override fun generatedComponent(): Any = object : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            // The fragment is not kept: the builder returns itself and build makes a fresh
            // component.
            override fun fragment(fragment: Fragment) = this
            override fun build(): FragmentComponent = object : FragmentComponent, BookingDetailsFragment_GeneratedInjector {
                // The fragment's members are filled through the generated members injector: the
                // no-op analytics, no features, and the presenter stored in the companion.
                override fun injectBookingDetailsFragment(fragment: BookingDetailsFragment) {
                    BookingDetailsFragment_MembersInjector.injectAnalytics(fragment, NoAnalytics)
                    BookingDetailsFragment_MembersInjector.injectFeatureMatcher(fragment, NoFeatures)
                    BookingDetailsFragment_MembersInjector.injectPresenter(fragment, presenter)
                }
            }
        }
    }
}
