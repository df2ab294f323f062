/*
 * Exercises the data-layer repositories, services and the booking use case together against a
 * locally started StubServer, with each test signing a user in first. The shared signedIn helper
 * does this in several steps: it activates a user through the activation view model, signs a token
 * with AuthTokenStore, and returns the user id with a Retrofit whose auth interceptor always
 * supplies that token. Every repository under test is then built on that Retrofit and on the test
 * instance's Database. The tests place bookings, estimate prices, add and remove company accounts,
 * and drive the address-search presenter through a proxied view, asserting on what the server and
 * database give back.
 */
package se.belberex.data.api

import address.AddressValidator
import address.NearbyAddressLoader
import address.search.AddressSearchResult
import address.service.AddressServiceImpl
import address.service.BookingMapView
import io.reactivex.rxjava3.subjects.PublishSubject
import java.lang.reflect.Proxy
import android.os.Looper
import java.util.concurrent.LinkedBlockingQueue
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import se.belberex.addresssearch.mvp.AddressSearchPresenterImpl
import se.belberex.bookingmap.MapStateController.Step
import app.booking4.AddressRepository
import app.booking4.BookingApi
import app.booking4.BookingCache
import app.booking4.BookingRepository
import app.booking4.PaymentRepository
import app.booking4.PriceEstimateService
import app.booking4.PushDataStore
import app.booking4.UserAccountService
import app.booking4.UserRepository
import app.booking7.PlaceBookingUseCase
import app.booking7.SaveBookingDataUseCase
import booking.status.AccountStatus
import booking.status.BookingStatus
import booking.status.ValidationResult
import config.AppInfo
import config.Environment
import java.security.Security
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import se.belberex.common.exception.AddAccountErrorException
import se.belberex.common.exception.PriceEstimateException
import se.belberex.data.api.di.ApiModule
import se.belberex.data.api.holder.AuthDataHolder
import se.belberex.data.api.holder.ClientDataHolder
import se.belberex.data.api.session.AuthLogoutManager
import se.belberex.data.api.session.AuthRefreshManager
import se.belberex.data.database.AddressDatabaseSource
import se.belberex.data.database.Database
import se.belberex.data.database.PaymentCardDatabaseSource
import se.belberex.data.database.PaymentMethodDatabaseSource
import se.belberex.data.database.di.DatabaseModule
import se.belberex.data.database.transaction.SaveAndReplacePaymentMethodsTransaction
import se.belberex.data.database.transaction.SavePaymentMethodTransaction
import se.belberex.data.database.transaction.SetCurrentPaymentMethodTransaction
import se.belberex.data.datastore.DataStoreModule
import se.belberex.data.filesystem.TSFileSystem
import se.belberex.data.keystore.AuthTokenStore
import se.belberex.data.keystore.KeystoreModule
import se.belberex.data.keystore.TestKeyStoreProvider
import se.belberex.entity.Booking
import se.belberex.entity.CarType
import se.belberex.entity.PayInCar
import se.belberex.entity.PaymentCard
import se.belberex.source.remote.BookingApiSource
import se.belberex.source.remote.RatingApiSource
import se.belberex.stubs.server.StubServer

/** The repositories and the booking use case as AppComponent joins them, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    /**
     * Port 0 is passed to start, and signedIn reads the real port back with server.port() to build
     * the base URL, so no test depends on a fixed port.
     */
    private val server = StubServer.start(0)
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Unconfined runs launched work on the calling thread until its first suspension; the Job lets
     * tearDown cancel whatever was launched in this scope, which UserRepository receives.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined + Job())
    private val appInfo = AppInfo("se.belberex", "1.0", 1, AppInfo.BuildType.Debug, false)
    /**
     * JUnit builds a new test instance for every test method, so each test gets its own database
     * from the module's real driver, shared by all of that test's address and payment sources.
     */
    private val database = DatabaseModule.provideDatabase(DatabaseModule.provideDatabaseDriver(context))
    /**
     * Fixed device id handed to signedIn, which uses it both as the ClientDataHolder's device id
     * for the client interceptor and as the device id in the generated token.
     */
    private val deviceId = "device-repositories-test"

    /**
     * Scope first, then server: work still running in the scope is cancelled before the server it
     * talks to is stopped.
     */
    @After
    fun tearDown() {
        scope.cancel()
        server.stop()
    }

    /**
     * Signs a user in on this instance's server with its device id and app info.
     */
    private fun signedIn(): Pair<Long, Retrofit> = signedIn(server, deviceId, appInfo)

    /** The user repository of the signed-in user [userId]. */
    private suspend fun signedInUsers(userId: Long, retrofit: Retrofit) = UserRepository(UserApiSource(retrofit, Dispatchers.IO),
        DataStoreModule.provideUserDataStore(context), NoAnalytics, NoFeatures, scope).also { it.updateStoredUserId(userId) }

    /**
     * Walks one user through the booking path: profile update, two address searches, a pay-in-car
     * submission through PlaceBookingUseCase, then the active bookings list and the address
     * history.
     */
    @Test
    fun aBookingPlacedFromSearchedAddressesIsListedAndTheProfilePatched() = runBlocking {
        val (userId, retrofit) = signedIn()
        val users = signedInUsers(userId, retrofit)
        // Fetched once here and passed unchanged into the booking built below.
        val user = users.getUser(userId).getOrThrow()

        // Only the first name and e-mail are sent; the surname given during activation in signedIn
        // is expected to survive the null second argument, which is why the full name combines the
        // new first name with it.
        val updated = users.updateUserProfile("Bosse", null, "bosse@example.com").getOrThrow()
        assertEquals("Bosse Berg", updated.fullName)
        assertEquals("bosse@example.com", updated.email)

        // Built on the authorised Retrofit and the per-instance database, with the database source
        // running on the calling thread.
        val addresses = AddressRepository(LocationApiSource(retrofit), AddressDatabaseSource(database, Dispatchers.Unconfined), NoAnalytics)
        // Both trip ends are the first hit of a real search rather than hand-built, so they carry
        // whatever fields the server fills.
        val pickup = addresses.searchLocations("björkvägen 5", false).getOrThrow().first().address
        val destination = addresses.searchLocations("björkvägen 20", false).getOrThrow().first().address
        assertEquals("Björkvägen 5", pickup.streetLine)
        // A street the API has no numbers for (412) is a validation miss, not an error.
        assertEquals(ValidationResult.NotFound, addresses.getStreetNumbers("Okändgatan", null))

        // The helper at the end of the file wires the payment repository the same way for every
        // caller.
        val payments = paymentRepository(retrofit, database)
        val bookings = BookingRepository(appInfo, BookingApiSource(retrofit), RatingApiSource(retrofit), NoAnalytics,
            TSFileSystem(appInfo, context), users)
        // NoCardProvider throws on every member, so a pay-in-car booking that reached it would
        // fail this test.
        val placeBooking = PlaceBookingUseCase(bookings, payments, NoCardProvider,
            PushDataStore(DataStoreModule.providePushDataStore(context)),
            SaveBookingDataUseCase(addresses, payments, bookings), NoAnalytics)

        // Only the user, PayInCar, the two searched addresses, Taxi, REQUESTED and the two lists
        // are set; submitBooking returns the placed booking paired with a redirect.
        val (placed, redirect) = placeBooking.submitBooking(Booking(null, null, null, user, null, null, null, PayInCar,
            null, pickup, destination, false, CarType.Taxi, emptyList(), BookingStatus.REQUESTED, null, null, null,
            null, null, null, null, null, null, null, null, mutableListOf(), null))

        // A pay-in-car booking is expected to need no payment redirect, so the second value must
        // be null.
        assertEquals(null, redirect)
        assertEquals("Bosse Berg", placed.passengerName)
        // The active list refreshed from the server must hold exactly the one booking placed
        // above.
        assertEquals(listOf(placed.jobId), bookings.refreshBookings(userId, Booking.BookingView.Active).map { it.jobId })
        // Sorted because only which two addresses are in the history is checked, not the order
        // they come back in.
        assertEquals(listOf("Björkvägen 20", "Björkvägen 5"), addresses.getLastUsedAddresses().map { it.streetLine }.sorted())
    }

    /**
     * Places a card-paid booking directly through BookingRepository, with a Taxi price taken from
     * a real estimate, and checks how the server's reply maps the payment method back.
     */
    @Test
    fun aBookingPaidByCardIsReadBackWithTheCardTheServerNames() = runBlocking {
        val (userId, retrofit) = signedIn()
        val users = signedInUsers(userId, retrofit)
        val addresses = AddressRepository(LocationApiSource(retrofit), AddressDatabaseSource(database, Dispatchers.Unconfined), NoAnalytics)
        val (pickup, destination) = listOf("björkvägen 5", "björkvägen 20").map { addresses.searchLocations(it, false).getOrThrow().first().address }
        // getValue throws if the estimate has no Taxi entry, failing the test before any booking
        // is placed.
        val price = PriceEstimateService(PriceApiSource(retrofit), NoAnalytics).estimatePrice(pickup, destination, emptyList())
            .getOrThrow().prices.getValue(CarType.Taxi)
        val bookings = BookingRepository(appInfo, BookingApiSource(retrofit), RatingApiSource(retrofit), NoAnalytics,
            TSFileSystem(appInfo, context), users)
        // A fully filled card: id, valid status, masked number, card type and expiry date, all of
        // which differ from what is read back.
        val card = PaymentCard("c1", status = AccountStatus.Valid, maskedAccount = "4111", cardType = "VISA", expiryDate = LocalDate.of(2030, 1, 31))

        // The price from the estimate goes into the booking itself; the second argument to
        // placeBooking is null.
        val placed = bookings.placeBooking(Booking(null, null, null, users.getUser(userId).getOrThrow(), null, null, null, card,
            null, pickup, destination, false, CarType.Taxi, emptyList(), BookingStatus.REQUESTED, null, null, null, price,
            null, null, null, null, null, null, null, mutableListOf(), null), null)
        // The server's booking names no card: it is read back with no id and no expiry date.
        assertEquals(PaymentCard(null, status = AccountStatus.Valid), placed.paymentMethod)
    }

    /**
     * A fresh BookingCache must emit null for the DONE filter straight away; withTimeout turns a
     * flow that never emits into a TimeoutCancellationException after one second instead of a hung
     * test.
     */
    @Test
    fun withNoDoneBookingTheLatestDoneBookingIsNull() = runBlocking {
        assertNull(withTimeout(1_000) { BookingCache().observeBookingFilter(BookingStatus.DONE).first() })
    }

    /**
     * Adds a company account once with a wrong password and once with the right one, then removes
     * it, reading the list after each change.
     */
    @Test
    fun aCompanyAccountIsAddedWithItsHashedPasswordAndRemoved() = runBlocking {
        val (userId, retrofit) = signedIn()
        // UserAccountService talks to the account API directly; no database is involved.
        val accounts = UserAccountService(AccountApiSource(retrofit, Dispatchers.IO))

        // A wrong password must throw exactly the AddAccountErrorException object, compared by
        // equality; runCatching captures it so the test can go on to the successful add.
        assertEquals(AddAccountErrorException, runCatching { accounts.addAccount(userId, 1001, "fel") }.exceptionOrNull())
        // Same account number with the right password; the account details come from the server.
        val added = accounts.addAccount(userId, 1001, "HEMLIGT1")
        assertEquals("Exempelbolaget AB", added.name)
        assertEquals(true, added.isReferenceRequired)
        // Afterwards the user's list holds only the account just added.
        assertEquals(listOf(1001L), accounts.getAccounts(userId).map { it.number })

        // After removal the account list is empty again.
        accounts.removeAccount(userId, 1001)
        assertEquals(emptyList<Long?>(), accounts.getAccounts(userId).map { it.number })
    }

    /**
     * Checks which car types an estimate returns, and that a refused estimate comes back as a
     * failed Result rather than a thrown call.
     */
    @Test
    fun aPriceEstimateGivesStationWagonsTheTaxiPriceAndMapsAnApiRefusal() = runBlocking {
        val (_, retrofit) = signedIn()
        val addresses = AddressRepository(LocationApiSource(retrofit), AddressDatabaseSource(database, Dispatchers.Unconfined), NoAnalytics)
        val pickup = addresses.searchLocations("björkvägen 5", false).getOrThrow().first().address
        val destination = addresses.searchLocations("björkvägen 20", false).getOrThrow().first().address
        val prices = PriceEstimateService(PriceApiSource(retrofit), NoAnalytics)

        // Only Taxi and Large are requested, yet three car types come back.
        val estimate = prices.estimatePrice(pickup, destination, emptyList(), carTypes = listOf(CarType.Taxi, CarType.Large)).getOrThrow()
        // StationWagon appears unasked and must carry exactly the Taxi total; the delta of 0.0
        // allows no rounding difference.
        assertEquals(setOf(CarType.Taxi, CarType.Large, CarType.StationWagon), estimate.prices.keys)
        assertEquals(estimate.prices.getValue(CarType.Taxi).total, estimate.prices.getValue(CarType.StationWagon).total, 0.0)

        // Using the pickup as both ends makes the server refuse; the cast below throws if the
        // failure is not a PriceEstimateException.
        val refused = prices.estimatePrice(pickup, pickup, emptyList()).exceptionOrNull()
        assertEquals("ORIGIN_SAME_AS_DESTINATION", (refused as PriceEstimateException).errorId)
    }

    /**
     * Drives the real address-search presenter with a view built as a dynamic proxy, feeding
     * queries through a subject and reading back which view methods were called.
     */
    @Test
    fun theAddressSearchOffersStreetNumbersForAStreetAndMovesOnOnceAPickupIsPicked() = runBlocking {
        val (_, retrofit) = signedIn()
        val addresses = AddressRepository(LocationApiSource(retrofit), AddressDatabaseSource(database, Dispatchers.Unconfined), NoAnalytics)
        val presenter = AddressSearchPresenterImpl(AddressServiceImpl(addresses, NearbyAddressLoader(addresses), AddressValidator(addresses)))
        // Returned to the presenter from observeSearchQuery; each onNext is one typed query.
        val query = PublishSubject.create<String>()
        // Every call the presenter makes on the view, as method name and argument list in call
        // order; await consumes it from the head.
        val calls = LinkedBlockingQueue<Pair<String, List<Any?>>>()
        // Any BookingMapView method is recorded; only observeSearchQuery returns something, and
        // every other call returns null to the presenter.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BookingMapView::class.java)) { _, method, args ->
            calls += method.name to args.orEmpty().toList()
            if (method.name == "observeSearchQuery") query else null
        } as BookingMapView
        // The model answers on the main looper, which runs while waiting.
        fun await(name: String): List<Any?> {
            // Gives the presenter up to ten seconds to make the awaited call.
            val end = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < end) {
                // When nothing is queued for 20 ms the main looper is idled so posted work can
                // run; queued calls with any other name are dropped, so matching only ever moves
                // forward through the queue.
                val call = calls.poll(20, TimeUnit.MILLISECONDS)
                if (call == null) shadowOf(Looper.getMainLooper()).idle() else if (call.first == name) return call.second
            }
            error("$name was not called")
        }
        // Takes the first argument of the next showSearchResults call as the result list and
        // unwraps each item's address; a null address throws.
        fun results() = (await("showSearchResults")[0] as List<*>).map { (it as AddressSearchResult).address!! }
        // The proxy is attached as the view before restoreState(null), start and the move to the
        // pickup step.
        presenter.setCallback(view)
        presenter.restoreState(null)
        presenter.start()
        presenter.transitionTo(Step.ADDRESS_SEARCH_PICKUP, false, false)

        // A street without a number is not resolved: its street numbers are offered instead.
        query.onNext("björkvägen")
        // The first hit for a street name given without a number.
        val street = results().first()
        presenter.chooseAddress(street, null)
        // Choosing it must lead to showStreetNumbers: argument 0 is the street name and argument 2
        // the offered numbers, which must include the two numbers the other tests search for.
        val numbers = await("showStreetNumbers")
        assertEquals("Björkvägen", numbers[0])
        assertTrue((numbers[2] as List<*>).containsAll(listOf("5", "20")))

        query.onNext("björkvägen 5")
        // The history and the API results are combined, so the old API list may come once more first.
        val picked = generateSequence { results() }.first { it.first().number != null }.first()
        presenter.chooseAddress(picked, null)
        // Picking a numbered pickup moves the presenter to the destination search; the setStep
        // arguments are that step and true.
        assertEquals(listOf(Step.ADDRESS_SEARCH_DESTINATION, true), await("setStep"))
        assertEquals("Björkvägen 5", presenter.getPickupAddress()!!.streetLine)
    }
}


/** A user activated with the stub's OTP, and the authorised stack signing its token. */
internal fun signedIn(server: StubServer, deviceId: String, appInfo: AppInfo): Pair<Long, Retrofit> = runBlocking {
    // The Robolectric application is the context for the whole stack built here.
    val context = RuntimeEnvironment.getApplication()
    // Security.addProvider returns -1 and changes nothing when a provider of that name is already
    // installed, so every test can call this.
    Security.addProvider(TestKeyStoreProvider())
    // Two system properties: the key store type for KeystoreModule, and a base URL pointing at
    // this server's port.
    System.setProperty("belberex.keystore.type", TestKeyStoreProvider.NAME)
    System.setProperty("belberex.local.baseUrl", "http://localhost:${server.port()}/")
    // The token store uses the configured key store type and runs on the calling thread.
    val type = KeystoreModule.provideKeystoreType()
    val store = AuthTokenStore(KeystoreModule.provideKeystore(type), type, Dispatchers.Unconfined)
    // Client data exposes only the fixed device id, as a one-value flow.
    val clientData = object : ClientDataHolder { override val deviceId = flowOf(deviceId) }
    // One base client carries the error and client interceptors; the unauthorised and authorised
    // clients are both derived from it.
    val base = ApiModule.provideBaseHttpClient(context, null, ApiModule.provideErrorInterceptor(),
        ApiModule.provideClientInterceptor(clientData, Environment.Local, appInfo, NoFeatures), Environment.Local)
    // Activation goes through the unauthorised Retrofit, since no token exists yet.
    val activation = ActivationApiSource(
        ApiModule.provideUnauthorizedRetrofit(Environment.Local, ApiModule.provideUnauthorizedHttpClient(base)), Dispatchers.IO)
    val viewModel = app.booking4.ActivationViewModel(store, activation, NoAnalytics)
    // Activation runs in this order: phone number, the OTP the server last issued for that number,
    // e-mail, name, then completion, which returns the new user id.
    viewModel.startActivation("+46735550202")
    viewModel.verifyPhoneOtp(server.lastOtp("+46735550202"))
    viewModel.addEmail("bo@example.com")
    viewModel.addName("Bo", "Berg")
    val userId = viewModel.completeActivation(false, true)
    // The token is generated once; the interceptor below gets this same value both as the current
    // token and as every refresh result, and logout does nothing.
    val token = store.generateToken(deviceId, "client", userId)
    val auth = ApiModule.provideAuthInterceptor(object : AuthDataHolder { override suspend fun getToken() = token },
        object : AuthRefreshManager { override suspend fun refresh() = token },
        object : AuthLogoutManager { override suspend fun logout(url: String, body: String?) {} })
    // Returns the user id paired with a Retrofit whose requests go through that auth interceptor.
    userId to ApiModule.provideAuthorizedRetrofit(Environment.Local, ApiModule.provideAuthorizedOkHttpClient(base, auth))
}

/** The card provider is not reached by a pay-in-car booking. */
internal object NoCardProvider : BookingApi {
    /**
     * Every member throws through error, so any call fails the test at once.
     */
    override suspend fun postComment(bookingId: Long, first: String, second: String) = error("not used")
    override suspend fun deleteComment(bookingId: Long, value: String) = error("not used")
    override suspend fun postRating(first: String, bookingId: Long, second: String, rating: Int) = error("not used")
}

/** The payment repository as the graph builds it, on [retrofit] and the test's [database]. */
internal fun paymentRepository(retrofit: Retrofit, database: Database): PaymentRepository {
    // All database sources and the three transactions share the one database and run on the
    // calling thread; only the API source uses Dispatchers.IO.
    val methods = PaymentMethodDatabaseSource(database, Dispatchers.Unconfined)
    val cards = PaymentCardDatabaseSource(database, Dispatchers.Unconfined)
    // The payment data store is taken from the Robolectric application, not from a parameter.
    return PaymentRepository(PaymentApiSource(retrofit, Dispatchers.IO), methods, cards,
        DataStoreModule.providePaymentDataStore(RuntimeEnvironment.getApplication()),
        SavePaymentMethodTransaction(database, cards, methods, Dispatchers.Unconfined),
        SaveAndReplacePaymentMethodsTransaction(database, cards, methods, Dispatchers.Unconfined),
        SetCurrentPaymentMethodTransaction(database, cards, methods, Dispatchers.Unconfined))
}
