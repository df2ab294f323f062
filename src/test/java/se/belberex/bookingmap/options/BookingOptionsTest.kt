/*
 * Builds the booking options sheet's view models over one shared BookingStateHolder against the
 * stub server. The first test checks that the car, extras and price type chosen end up in the
 * state and the payment repository. It then submits the state through PlaceBookingUseCase, as the
 * sheet's confirm does, and checks the booking the stub stored. The second test needs no server
 * and checks only how choosing a car type edits the extras list.
 */
package se.belberex.bookingmap.options

import se.belberex.data.api.paymentRepository
import android.os.Looper
import app.booking4.AddressRepository
import app.booking4.BookingRepository
import app.booking4.PushDataStore
import app.booking4.UserDataRepository
import app.booking4.UserRepository
import app.booking5.BookingStateHolder
import app.booking7.PlaceBookingUseCase
import app.booking7.SaveBookingDataUseCase
import availability.Availability
import booking.status.PriceType
import config.AppInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import se.belberex.bookingmap.cars.SelectCarViewModel
import se.belberex.bookingmap.extras.SelectExtrasViewModel
import se.belberex.bookingmap.payment.SelectPaymentViewModel
import se.belberex.data.api.LocationApiSource
import se.belberex.data.api.NoAnalytics
import se.belberex.data.api.NoCardProvider
import se.belberex.data.api.NoFeatures
import se.belberex.data.api.UserApiSource
import se.belberex.data.api.signedIn
import se.belberex.data.database.AddressDatabaseSource
import se.belberex.data.database.di.DatabaseModule
import se.belberex.data.datastore.DataStoreModule
import se.belberex.data.filesystem.TSFileSystem
import se.belberex.entity.Booking
import se.belberex.entity.CarType
import se.belberex.entity.Extra
import se.belberex.source.remote.BookingApiSource
import se.belberex.source.remote.RatingApiSource
import se.belberex.stubs.server.StubServer

/** The options sheet and its car, extras and payment screens over one booking state, booked on the stub server. */
@RunWith(RobolectricTestRunner::class)
class BookingOptionsTest {
    private val server = StubServer.start(0)
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Unconfined scope for the user repository's background work, cancelled in tearDown.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined + Job())
    private val appInfo = AppInfo("se.belberex", "1.0", 1, AppInfo.BuildType.Debug, false)
    private val database = DatabaseModule.provideDatabase(DatabaseModule.provideDatabaseDriver(context))
    /**
     * One holder shared by every view model below, so each one's changes are visible to the others
     * and to createBooking.
     */
    private val state = BookingStateHolder()
    /**
     * Needed by SelectCarViewModel in both tests.
     */
    private val userData = UserDataRepository(appInfo, DataStoreModule.provideUserDataStore(context))

    @After
    fun tearDown() {
        scope.cancel()
        server.stop()
    }

    @Test
    fun theChosenCarExtrasAndPriceTypeAreBookedOnTheStub() {
        val (userId, retrofit) = signedIn(server, "device-options-test", appInfo)
        val users = UserRepository(UserApiSource(retrofit, Dispatchers.IO), DataStoreModule.provideUserDataStore(context),
            NoAnalytics, NoFeatures, scope)
        // The loaded user is needed later by createBooking.
        val user = runBlocking {
            users.updateStoredUserId(userId)
            users.getUser(userId).getOrThrow()
        }
        val addresses = AddressRepository(LocationApiSource(retrofit), AddressDatabaseSource(database, Dispatchers.Unconfined), NoAnalytics)
        val payments = paymentRepository(retrofit, database)
        val bookings = BookingRepository(appInfo, BookingApiSource(retrofit), RatingApiSource(retrofit), NoAnalytics,
            TSFileSystem(appInfo, context), users)
        val placeBooking = PlaceBookingUseCase(bookings, payments, NoCardProvider,
            PushDataStore(DataStoreModule.providePushDataStore(context)), SaveBookingDataUseCase(addresses, payments, bookings), NoAnalytics)
        // Pickup and destination are the first search hits for each street address.
        runBlocking {
            state.setPickup(addresses.searchLocations("björkvägen 5", false).getOrThrow().first().address)
            state.setDestination(addresses.searchLocations("björkvägen 20", false).getOrThrow().first().address)
        }
        // Created after both addresses are set, over the same state the selection screens change.
        val options = BookingOptionsViewModel(state)

        // Choosing the station wagon also puts Extra.StationWagon into the extras, as the second
        // test checks.
        SelectCarViewModel(state, userData).selectCarType(CarType.StationWagon)
        // Adds Animal to whatever extras the state already holds, here the station wagon extra.
        SelectExtrasViewModel(state).run { setExtras(extras + Extra.Animal) }
        // The price type is stored on the main looper, which runs while the test waits.
        SelectPaymentViewModel(state, payments).setPriceType(PriceType.Meter)
        // About 400 ms of wall time in 20 rounds of running due looper tasks, without moving the
        // looper clock.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // Read back from the payment repository, not the booking state.
        assertEquals(PriceType.Meter, runBlocking { payments.priceTypeFlow.first() })
        assertEquals(Availability.Available, runBlocking { options.availabilityFlow.first() })

        // The sheet's confirm button: the state becomes the booking placed.
        val (placed, redirect) = runBlocking { placeBooking.submitBooking(state.createBooking(user)) }
        assertEquals(null, redirect)
        assertEquals(CarType.StationWagon, placed.carType)
        // Compared as a set because only membership matters, not the order of the extras.
        assertEquals(setOf(Extra.StationWagon, Extra.Animal), placed.extras.toSet())
        // Refreshing the active bookings from the stub gives exactly the booking just placed.
        assertEquals(listOf(placed.jobId), runBlocking { bookings.refreshBookings(userId, Booking.BookingView.Active) }.map { it.jobId })
    }

    @Test
    fun theStationWagonExtraFollowsTheCarType() {
        val cars = SelectCarViewModel(state, userData)
        cars.selectCarType(CarType.StationWagon)
        // Choosing the car alone leaves exactly its own extra.
        assertEquals(listOf(Extra.StationWagon), state.extras.value)
        // Extras chosen later cannot drop it while the station wagon stays chosen.
        cars.updateExtras(listOf(Extra.Animal))
        // Compared as a set because the order of the merged list is not asserted.
        assertEquals(setOf(Extra.Animal, Extra.StationWagon), state.extras.value.toSet())
        cars.selectCarType(CarType.Taxi)
        // Switching away from the station wagon removes its extra and keeps the one chosen later.
        assertEquals(listOf(Extra.Animal), state.extras.value)
    }
}
