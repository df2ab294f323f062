/*
 * Runs the booking map presenter end to end under Robolectric against a local stub server. Each
 * test builds the real repositories and use cases on a signed-in Retrofit client and wires them
 * into BookingMapModelImpl and BookingMapPresenterImpl. A dynamic proxy stands in for the view and
 * records every view call. Tests drive the presenter and then block in await until the expected
 * view call arrives, advancing the main looper meanwhile so debounced and posted work can run. The
 * model shares one BookingStateHolder with the test, so tests can set pickup time, car type or
 * estimate directly. started() must run first, since it attaches the view and starts the
 * presenter.
 */
package se.belberex.bookingmap.mvp

import se.belberex.data.api.paymentRepository
import account.AddAccountToUserUseCase
import address.AddressLocator
import android.location.Location
import android.os.Looper
import app.booking4.AddressRepository
import app.booking4.BookingRepository
import app.booking4.DismissedBookingRepository
import app.booking4.PriceEstimateService
import app.booking4.PushDataStore
import app.booking4.StatusMessageRepository
import app.booking4.UserAccountService
import app.booking4.UserDataRepository
import app.booking4.UserRepository
import app.booking5.BookingStateHolder
import app.booking6.BookingMapView
import app.booking6.MapCameraController
import app.booking7.FetchBookingsUseCase
import app.booking7.PlaceBookingUseCase
import app.booking7.SaveBookingDataUseCase
import app.session.UserFlowProvider
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import config.AppInfo
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.Instant
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.CurrentPaymentMethodProvider
import payment.UserPaymentMethodsLoader
import se.belberex.bookingmap.MapStateController.Step
import se.belberex.data.api.AccountApiSource
import se.belberex.data.api.LocationApiSource
import se.belberex.data.api.NoAnalytics
import se.belberex.data.api.NoCardProvider
import se.belberex.data.api.NoFeatures
import se.belberex.data.api.PriceApiSource
import se.belberex.data.api.StatusMessageApiSource
import se.belberex.data.api.UserApiSource
import se.belberex.data.api.signedIn
import se.belberex.data.database.AddressDatabaseSource
import se.belberex.data.database.di.DatabaseModule
import se.belberex.data.datastore.DataStoreModule
import se.belberex.data.filesystem.TSFileSystem
import se.belberex.entity.Address
import se.belberex.entity.Booking
import se.belberex.entity.CarType
import se.belberex.entity.Price
import se.belberex.entity.PriceEstimate
import booking.status.PriceType
import se.belberex.source.remote.BookingApiSource
import se.belberex.source.remote.RatingApiSource
import se.belberex.stubs.server.StubServer

/** The map presenter over BookingMapModelImpl as AppComponent builds them (cases 8 and 9), against the stub server. */
@RunWith(RobolectricTestRunner::class)
class BookingMapPresenterTest {
    /**
     * A fresh server per test, because JUnit builds a new instance of the class for each test
     * method; tearDown stops it.
     */
    private val server = StubServer.start(0)
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Unconfined runs launched coroutines on the calling thread up to their first suspension. The
     * explicit Job lets tearDown cancel everything the repositories launched in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined + Job())
    private val appInfo = AppInfo("se.belberex", "1.0", 1, AppInfo.BuildType.Debug, false)
    private val database = DatabaseModule.provideDatabase(DatabaseModule.provideDatabaseDriver(context))
    /**
     * Passed into the model below, so calls such as state.setCarType change what the presenter
     * validates and books.
     */
    private val state = BookingStateHolder()
    /**
     * Pairs of view method name and argument list, in call order. The queue is thread-safe, so
     * calls made off the test thread are recorded too.
     */
    private val calls = LinkedBlockingQueue<Pair<String, List<Any?>>>()
    /**
     * Every BookingMapView method only records itself and returns null. A view method with a
     * primitive return type would fail on that null when unboxed.
     */
    private val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BookingMapView::class.java)) { _, method, args ->
        calls += method.name to args.orEmpty().toList()
        null
    } as BookingMapView
    /**
     * Assigned inside presenter(), so address() works only after presenter() or started() has run.
     */
    private lateinit var addresses: AddressRepository

    /** The map under the pin: its camera and the idle listener the presenter sets. */
    private class Camera : MapCameraController(null) {
        /**
         * Matches the position of the first moveCamera that the first test expects.
         */
        var position = CameraPosition(LatLng(59.329319, 18.068581), 12f, 0f, 0f)
        /**
         * Captured so a test can call onCameraIdle by hand after changing position, as if the map
         * had finished moving.
         */
        var idle: GoogleMap.OnCameraIdleListener? = null
        override fun getCameraPosition() = position
        override fun setOnCameraIdleListener(listener: GoogleMap.OnCameraIdleListener?) { idle = listener }
        /**
         * Move-started events are dropped; no test relies on them.
         */
        override fun setOnCameraMoveStartedListener(listener: GoogleMap.OnCameraMoveStartedListener?) {}
    }

    @After
    fun tearDown() {
        // Cancels the repositories' background work before the stub server goes away.
        scope.cancel()
        server.stop()
    }

    /**
     * Builds the model's whole dependency graph by hand. runBlocking is needed because signing in
     * and loading the user suspend.
     */
    private fun presenter(): BookingMapPresenterImpl = runBlocking {
        // Gives the signed-in user's id and a Retrofit client authorised for the fixed device id.
        val (userId, retrofit) = signedIn(server, "device-map-test", appInfo)
        val users = UserRepository(UserApiSource(retrofit, Dispatchers.IO), DataStoreModule.provideUserDataStore(context),
            NoAnalytics, NoFeatures, scope)
        // Stores the id and loads the user before the model exists. getOrThrow fails the test if
        // the stub refuses.
        users.updateStoredUserId(userId)
        users.getUser(userId).getOrThrow()
        // Kept in the field so address() can search with the same repository the model uses.
        addresses = AddressRepository(LocationApiSource(retrofit), AddressDatabaseSource(database, Dispatchers.Unconfined), NoAnalytics)
        val payments = paymentRepository(retrofit, database)
        val bookings = BookingRepository(appInfo, BookingApiSource(retrofit), RatingApiSource(retrofit), NoAnalytics,
            TSFileSystem(appInfo, context), users)
        val userData = UserDataRepository(appInfo, DataStoreModule.provideUserDataStore(context))
        val accounts = UserAccountService(AccountApiSource(retrofit, Dispatchers.IO))
        val model = BookingMapModelImpl(context, bookings, users, userData, payments,
            PriceEstimateService(PriceApiSource(retrofit), NoAnalytics),
            StatusMessageRepository(StatusMessageApiSource(retrofit, Dispatchers.IO)), state, UserFlowProvider(users),
            AddressLocator(addresses), UserPaymentMethodsLoader(payments, NoCardProvider, users, accounts),
            PlaceBookingUseCase(bookings, payments, NoCardProvider, PushDataStore(DataStoreModule.providePushDataStore(context)),
                SaveBookingDataUseCase(addresses, payments, bookings), NoAnalytics),
            AddAccountToUserUseCase(users, accounts, payments), CurrentPaymentMethodProvider(userData, payments),
            FetchBookingsUseCase(bookings, NoAnalytics))
        // Dismissed bookings are kept in the user preferences data store, separate from the user
        // data store above.
        BookingMapPresenterImpl(model, DismissedBookingRepository(DataStoreModule.provideUserPreferencesDataStore(context)))
    }

    /**
     * Takes the first search hit. An empty result makes first() throw NoSuchElementException and
     * fails the test.
     */
    private fun address(query: String): Address = runBlocking { addresses.searchLocations(query, false).getOrThrow().first().address }

    /** The next call of [name] on the view, running the main looper (debounces, coroutines) while waiting. */
    private fun await(name: String): List<Any?> {
        // The deadline is wall-clock time, so a missing call fails after about 10 seconds.
        val deadline = System.currentTimeMillis() + 10_000
        val seen = mutableListOf<Any>()
        while (System.currentTimeMillis() < deadline) {
            val call = calls.poll(20, TimeUnit.MILLISECONDS)
            // Only when nothing is queued does the paused looper's clock move on by 100 ms,
            // running the tasks that become due, such as debounced ones.
            if (call == null) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            else if (call.first == name) return call.second else seen += call
        }
        error("$name was not called, only $seen")
    }

    private fun started(): BookingMapPresenterImpl = presenter().also {
        // Attached before start so the view calls made while starting are recorded.
        it.setCallback(view)
        // The fresh start resets the booking with no user yet and suspends on a stored read, while the user arrives.
        it.restoreState(null)
        it.start()
        // Runs the tasks already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theMapOpensOverStockholmAndTheStepsGoPickupDestinationOptionsWhileBackDiscardsThem() {
        val presenter = started()
        presenter.onMapReady(Camera())
        // Before the user's location is known the map opens over central Stockholm.
        assertEquals(listOf(LatLng(59.329319, 18.068581), 12f), await("moveCamera"))
        // Runs what the first camera move left pending before the addresses are chosen.
        shadowOf(Looper.getMainLooper()).idle()

        presenter.setPickup(address("björkvägen 5"))
        presenter.changeState(Step.MAP_SEARCH_DESTINATION, true)
        // showState receives the same step and flag that changeState was given.
        assertEquals(listOf(Step.MAP_SEARCH_DESTINATION, true), await("showState"))
        assertEquals(Step.MAP_SEARCH_DESTINATION, presenter.getCurrentState())
        presenter.setDestination(address("björkvägen 20"))
        presenter.onAddressesDone()
        // Only the call is awaited; its arguments are not checked.
        await("showBookingOptions")
        // Addresses come back in pickup-then-destination order, as their street lines show.
        assertEquals(listOf("Björkvägen 5", "Björkvägen 20"), presenter.getAllAddresses().map { it.streetLine })

        // Going back to the first step discards the addresses chosen so far.
        presenter.changeState(Step.MAP_SEARCH_PICKUP_INITIAL, false)
        await("showState")
        // Lets the reset run before the pickup is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(presenter.getPickup())
    }

    @Test
    fun anAccurateFixWhileWaitingForTheUsersLocationCentresThePinAndLooksItUp() {
        val presenter = started()
        val camera = Camera()
        presenter.onMapReady(camera)
        await("moveCamera")
        shadowOf(Looper.getMainLooper()).idle()
        // Puts the presenter into waiting for the user's location, which the next fixes answer.
        presenter.onLocationPermissionGranted()

        // A fix without a known accuracy is ignored; an accurate one centres the map at least at zoom 16.
        presenter.onLocationChanged(Location("gps").apply { latitude = 59.33; longitude = 18.05 })
        presenter.onLocationChanged(Location("gps").apply { latitude = 59.33445; longitude = 18.05905; accuracy = 10f })
        val moved = await("animateCamera")
        // Only the target and zoom are compared; any further animateCamera arguments are ignored.
        assertEquals(listOf(LatLng(59.33445, 18.05905), 16f), moved.take(2))
        // Moves the camera to the animated target and fires the idle listener, which makes the
        // presenter look up the address under the pin.
        camera.position = CameraPosition(moved[0] as LatLng, 16f, 0f, 0f)
        camera.idle!!.onCameraIdle()
        assertEquals("Björkvägen 5", (await("showMapAddress")[0] as Address).streetLine)
    }

    @Test
    fun aBookingIsRefusedAtTheFirstBrokenRuleAndPlacedOnceAllHold() {
        val presenter = started()
        // With nothing chosen, the presenter asks for a pickup first.
        presenter.onAddressesDone()
        await("showPickupMissing")

        val pickup = address("björkvägen 5")
        presenter.setPickup(pickup)
        // The same address as both pickup and destination.
        presenter.setDestination(pickup)
        presenter.onAddressesDone()
        assertEquals(listOf(2), await("showValidationError"))
        // book applies the same check as onAddressesDone and reports the same code.
        presenter.book(false, false)
        assertEquals(listOf(2), await("showValidationError"))

        presenter.setDestination(address("björkvägen 20"))
        // Prebooking with no pickup time set yet gives the next code.
        presenter.setPrebook(true)
        // A prebooking needs a time, then 30 minutes' notice, and 60 minutes for Business.
        presenter.book(false, false)
        assertEquals(listOf(3), await("showValidationError"))
        // 20 minutes ahead is under the notice required.
        state.setPickupTime(Instant.now().plusSeconds(20 * 60))
        presenter.book(false, false)
        assertEquals(listOf(4), await("showValidationError"))
        state.setCarType(CarType.Business)
        // 45 minutes ahead would do for a Taxi but not for Business, so a different code follows.
        state.setPickupTime(Instant.now().plusSeconds(45 * 60))
        presenter.book(false, false)
        assertEquals(listOf(16), await("showValidationError"))

        // Taxi, no prebooking and the meter together pass every rule, so the booking is placed on
        // the stub.
        state.setCarType(CarType.Taxi)
        presenter.setPrebook(false)
        presenter.setPriceType(PriceType.Meter, false)
        presenter.book(false, false)
        val placed = await("onBookingConfirmed")[0] as Booking
        assertEquals("Bo Berg", placed.passengerName)
        // The presenter keeps the placed booking as its current one.
        assertEquals(placed.jobId, presenter.getCurrentBooking()!!.jobId)
    }

    @Test
    fun anExpiredQuoteIsQuotedAgainAndAHigherPriceIsShownInsteadOfBooked() {
        val presenter = started()
        // Up to 200 rounds of advancing the looper by 100 ms and sleeping 50 ms. If check never
        // holds, first throws NoSuchElementException.
        fun <T> until(read: () -> T, check: (T) -> Boolean): T =
            generateSequence { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50); read() }.take(200).first(check)
        presenter.setPriceType(PriceType.Fixed, true)
        // The price type is stored asynchronously, so the test waits for it to reach the state.
        until({ state.priceType.value }) { it == PriceType.Fixed }
        presenter.setPickup(address("björkvägen 5"))
        presenter.setDestination(address("björkvägen 20"))
        // The stub's fixed price, as a quote of 1 kr that has run out.
        val quote = until({ state.priceEstimate.value }) { it.status == PriceEstimate.EstimateStatus.Available }
        val taxi = quote.getPrice(CarType.Taxi)!!
        // Replaces the Taxi price with one that expired at the epoch and costs 1.0, so booking has
        // to fetch a fresh quote.
        state.setPriceEstimate(quote.copy(prices = mapOf(CarType.Taxi to taxi.copy(validUntil = Instant.EPOCH, total = 1.0))))
        presenter.book(false, false)
        // The fresh quote is the stub's original total, higher than 1.0, so the presenter shows it
        // instead of booking. A delta of 0.0 demands exact equality.
        assertEquals(taxi.total, (await("showPriceIncreased")[0] as Price).total, 0.0)
    }
}
