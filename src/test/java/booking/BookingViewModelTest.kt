/*
 * Builds the booking view model against a stub server on a free port, wiring repositories, API
 * sources and use cases by hand, then checks pricing, stop validation and booking placement.
 * bookingManager first activates a user through the stub's OTP flow. It then mints a token for
 * that user and builds an authorized Retrofit client, so every later repository call is made as
 * that user. The internal fields it assigns are reused by other tests, and address and the two
 * prepared-manager helpers read addresses, so bookingManager must run first. Flow waits time out
 * after 10 seconds, and tearDown cancels the shared scope and stops the server.
 */
package booking

import se.belberex.data.api.paymentRepository
import se.belberex.data.api.NoFeatures
import address.AddressValidator
import app.booking4.AddressRepository
import app.booking4.ActivationViewModel
import app.booking4.BookingApi
import app.booking4.BookingRepository
import app.booking4.PaymentRepository
import app.booking4.PriceEstimateService
import app.booking4.PushDataStore
import app.booking4.UserAccountService
import app.booking4.UserRepository
import app.booking7.PlaceBookingUseCase
import app.booking7.SaveBookingDataUseCase
import androidx.compose.ui.text.input.TextFieldValue
import booking.status.PriceType
import config.AppInfo
import config.Environment
import app.mapping.toBooking
import datetime.toApiDateTime
import java.security.Security
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payment.UserPaymentMethodsLoader
import se.belberex.data.api.AccountApiSource
import se.belberex.data.api.ActivationApiSource
import se.belberex.data.api.LocationApiSource
import se.belberex.data.api.NoAnalytics
import se.belberex.data.api.PriceApiSource
import se.belberex.data.api.UserApiSource
import se.belberex.data.api.di.ApiModule
import se.belberex.data.api.holder.AuthDataHolder
import se.belberex.data.api.holder.ClientDataHolder
import se.belberex.data.api.session.AuthLogoutManager
import se.belberex.data.api.session.AuthRefreshManager
import se.belberex.data.database.AddressDatabaseSource
import se.belberex.data.database.di.DatabaseModule
import se.belberex.data.datastore.DataStoreModule
import se.belberex.data.filesystem.TSFileSystem
import se.belberex.data.keystore.AuthTokenStore
import se.belberex.data.keystore.KeystoreModule
import se.belberex.data.keystore.TestKeyStoreProvider
import se.belberex.entity.Address
import se.belberex.feature.booking.confirmation.message.MessageToDriverViewModel
import se.belberex.feature.booking.confirmation.reference.ReferenceViewModel
import se.belberex.source.remote.BookingApiSource
import se.belberex.source.remote.RatingApiSource
import se.belberex.source.remote.ServiceAvailabilityApiSource
import se.belberex.stubs.server.StubServer

/** The booking manager built as AppComponent builds it (case 52), against the stub server. */
@RunWith(RobolectricTestRunner::class)
class BookingViewModelTest {
    /**
     * Port 0 lets the server take any free port, which is read back through server.port() when the
     * local base URL is set.
     */
    private val server = StubServer.start(0)
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Unconfined runs launched work at once on the calling thread. The Job lets tearDown cancel
     * everything the repositories and view model launched in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined + Job())
    internal val appInfo = AppInfo("se.belberex", "1.0", 1, AppInfo.BuildType.Debug, false)
    private val database = DatabaseModule.provideDatabase(DatabaseModule.provideDatabaseDriver(context))
    /**
     * These lateinit fields are assigned inside bookingManager; reading one before it has run
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var addresses: AddressRepository
    internal lateinit var users: UserRepository
    internal lateinit var prices: PriceEstimateService
    internal lateinit var addAccount: account.AddAccountToUserUseCase
    internal lateinit var payments: PaymentRepository
    /**
     * Lazy, so the data store is created on first use inside bookingManager rather than when the
     * test instance is constructed.
     */
    internal val userData by lazy { DataStoreModule.provideUserDataStore(context) }

    @After
    fun tearDown() {
        // The scope is cancelled before the server stops, so coroutines launched into it stop
        // before the server they call goes away.
        scope.cancel()
        server.stop()
    }

    /**
     * runBlocking makes the suspending activation and user loading finish before the manager is
     * returned.
     */
    internal fun bookingManager(): BookingViewModel = runBlocking {
        Security.addProvider(TestKeyStoreProvider())
        System.setProperty("belberex.keystore.type", TestKeyStoreProvider.NAME)
        // Environment.Local reads this property on each access, so the Retrofit clients built
        // below point at the stub server. The trailing slash is required for a Retrofit base URL.
        System.setProperty("belberex.local.baseUrl", "http://localhost:${server.port()}/")
        val type = KeystoreModule.provideKeystoreType()
        val store = AuthTokenStore(KeystoreModule.provideKeystore(type), type, Dispatchers.Unconfined)
        // The same device id is passed to generateToken below.
        val clientData = object : ClientDataHolder { override val deviceId = flowOf("device-booking-test") }
        val base = ApiModule.provideBaseHttpClient(context, null, ApiModule.provideErrorInterceptor(),
            ApiModule.provideClientInterceptor(clientData, Environment.Local, appInfo, NoFeatures), Environment.Local)
        // Activation uses the unauthorized client, since no token exists until the user is
        // created.
        val activation = ActivationViewModel(store, ActivationApiSource(
            ApiModule.provideUnauthorizedRetrofit(Environment.Local, ApiModule.provideUnauthorizedHttpClient(base)), Dispatchers.IO), NoAnalytics)
        activation.startActivation("+46735550303")
        // The one-time code is read back from the stub for the same number that started the
        // activation.
        activation.verifyPhoneOtp(server.lastOtp("+46735550303"))
        activation.addEmail("cia@example.com")
        activation.addName("Cia", "Carlsson")
        // completeActivation returns the new user's id, which is used for the token and for the
        // user lookups below.
        val userId = activation.completeActivation(false, true)
        val token = store.generateToken("device-booking-test", "client", userId)
        // The holder and the refresh manager both hand out the same fixed token, and logout does
        // nothing, so a refresh never changes the credentials.
        val auth = ApiModule.provideAuthInterceptor(object : AuthDataHolder { override suspend fun getToken() = token },
            object : AuthRefreshManager { override suspend fun refresh() = token },
            object : AuthLogoutManager { override suspend fun logout(url: String, body: String?) {} })
        val retrofit = ApiModule.provideAuthorizedRetrofit(Environment.Local, ApiModule.provideAuthorizedOkHttpClient(base, auth))

        users = UserRepository(UserApiSource(retrofit, Dispatchers.IO), userData,
            NoAnalytics, NoFeatures, scope)
        users.updateStoredUserId(userId)
        // getOrThrow fails the setup at once if the stub cannot return the user just activated.
        users.getUser(userId).getOrThrow()
        addresses = AddressRepository(LocationApiSource(retrofit), AddressDatabaseSource(database, Dispatchers.Unconfined), NoAnalytics)
        payments = paymentRepository(retrofit, database)
        addAccount = account.AddAccountToUserUseCase(users, UserAccountService(AccountApiSource(retrofit, Dispatchers.IO)), payments)
        val bookings = BookingRepository(appInfo, BookingApiSource(retrofit), RatingApiSource(retrofit), NoAnalytics,
            TSFileSystem(appInfo, context), users)
        // also stores the price service in prices while still passing the same instance to the
        // view model.
        BookingViewModel(users, addresses, payments, PriceEstimateService(PriceApiSource(retrofit), NoAnalytics).also { prices = it },
            Availability(ServiceAvailabilityApiSource(retrofit)), AddressValidator(addresses),
            UserPaymentMethodsLoader(payments, NoCardProvider, users, UserAccountService(AccountApiSource(retrofit, Dispatchers.IO))),
            PlaceBookingUseCase(bookings, payments, NoCardProvider, PushDataStore(DataStoreModule.providePushDataStore(context)),
                SaveBookingDataUseCase(addresses, payments, bookings), NoAnalytics),
            NoAnalytics, scope)
    }

    /**
     * Takes the first search hit. It throws if the search fails or returns no result.
     */
    internal fun address(query: String): Address = runBlocking { addresses.searchLocations(query, false).getOrThrow().first().address }

    /**
     * first(check) suspends until a value passes check. withTimeout throws after 10 seconds, so a
     * state that never arrives fails the test instead of hanging it.
     */
    internal fun <T> Flow<T>.await(check: (T) -> Boolean): T = runBlocking { withTimeout(10_000) { first(check) } }

    /** A manager with the user loaded and two stops with a price, ready to be confirmed. */
    internal fun pricedTwoStopManager(): BookingViewModel = bookingManager().also { manager ->
        manager.bookingState.await { it.travelerName.isNotEmpty() }
        // Two stops: the first becomes the pickup and the second the destination.
        manager.setAddresses2(listOf(address("björkvägen 5"), address("björkvägen 20")))
        manager.bookingState.await { it.price != null }
    }

    /** A manager with the traveller and Björkvägen 5 alone, its pickup, once the stub has answered the estimate. */
    internal fun pickupOnlyManager(): BookingViewModel = bookingManager().also { manager ->
        manager.bookingState.await { it.travelerName.isNotEmpty() }
        manager.setAddress2(0, address("björkvägen 5"))
        // Waits for the estimate result rather than a price, since a pickup alone is never priced.
        manager.estimateResultState.await { it != null }
    }

    @Test
    fun twoStopsGetServicesAndAFixedPriceAndAreBooked() {
        val manager = bookingManager()
        manager.bookingState.await { it.travelerName == "Cia Carlsson" }
        manager.setAddresses2(listOf(address("björkvägen 5"), address("björkvägen 20")))

        manager.bookingState.await { it.price != null }
        // Two stops yield two price types, each with its payment methods.
        assertEquals(2, manager.estimateResultState.value!!.priceAndPaymentRules.priceTypesWithPaymentMethods.size)
        // The fixed price type allows vouchers on the stub.
        assertEquals(true, manager.canBook.await { it })
        assertEquals(StopType.Pickup, manager.stopTypeAt(0))
        assertEquals(StopType.Destination, manager.stopTypeAt(1))

        // The message and reference sheets: text over their limits is refused whole.
        val message = MessageToDriverViewModel(manager)
        // 101 characters is over the limit, so the message is refused and the next, shorter one is
        // the one kept.
        message.updateMessage(TextFieldValue("x".repeat(101)))
        message.updateMessage(TextFieldValue("Port 2"))
        message.sendMessage()
        val reference = ReferenceViewModel(manager)
        // Likewise, 41 characters is refused for the reference.
        reference.setReference(TextFieldValue("x".repeat(41)))
        reference.setReference(TextFieldValue("PO-17"))
        reference.submit()
        assertEquals("Port 2" to "PO-17", manager.bookingState.value.let { it.messageToDriver to it.reference })

        // saveBooking returns a pair; only the placed booking is checked.
        val (placed, _) = runBlocking { manager.saveBooking() }
        assertNotNull(placed.jobId)
        assertEquals("Cia Carlsson", placed.passengerName)
    }

    @Test
    fun aPickupAloneLeavesOnlyTheMeterPriceType() {
        val manager = bookingManager()
        manager.bookingState.await { it.travelerName.isNotEmpty() }
        manager.setAddress2(0, address("björkvägen 5"))

        val services = manager.estimateResultState.await { it != null }!!
        // With no destination, the meter price is the only price type offered.
        assertEquals(listOf(PriceType.Meter), services.priceAndPaymentRules.priceTypesWithPaymentMethods.map { it.priceType })
        // With no destination no price is asked for, and the estimate settles as idle.
        manager.estimateStatusFlow.await { it == BookingViewModel.EstimateState.Idle }
    }

    @Test
    fun anUnknownStopIsDroppedAndItsAvailabilityIsAnError() {
        val manager = bookingManager()
        manager.bookingState.await { it.travelerName.isNotEmpty() }
        val pickup = address("björkvägen 5")
        // The second stop reuses the pickup with an id the stub does not know, so its availability
        // lookup fails.
        manager.setAddresses2(listOf(pickup, pickup.copy(id = "no-such-place")))

        val error = manager.estimateStatusFlow.await { it is BookingViewModel.EstimateState.Error }
        assertEquals(BookingViewModel.EstimateState.Error.ErrorReason.NOT_AVAILABLE, (error as BookingViewModel.EstimateState.Error).state)
        // The unknown stop is removed, leaving only the pickup in the state.
        assertEquals(listOf(pickup.id), manager.bookingState.await { it.stopAddresses.size == 1 }.stopAddresses.map { it.id })
    }
}

/** Service availability as the app's DI module joins it to its API source. */
private class Availability(private val source: ServiceAvailabilityApiSource) : app.res2.BookingApi {
    /**
     * A null list of intermediate stops becomes an empty list, and the Instant is converted to the
     * API's date-time type. runCatching turns any failure of the source or the mapping into a
     * failed Result.
     */
    override suspend fun getServiceAvailability(fromLocationId: String, toLocationId: String?,
        intermediateLocationIds: List<String>?, dateTime: java.time.Instant) = runCatching {
        source.getServiceAvailability2(fromLocationId, toLocationId, intermediateLocationIds.orEmpty(), dateTime.toApiDateTime()).toBooking()
    }
}


/** The card provider is not reached by a pay-in-car booking. */
private object NoCardProvider : BookingApi {
    /**
     * Every member throws IllegalStateException, so any call reaching this object fails the test.
     */
    override suspend fun postComment(bookingId: Long, first: String, second: String) = error("not used")
    override suspend fun deleteComment(bookingId: Long, value: String) = error("not used")
    override suspend fun postRating(first: String, bookingId: Long, second: String, rating: Int) = error("not used")
}
