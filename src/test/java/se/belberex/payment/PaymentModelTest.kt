/*
 * Runs the payment-methods model and the add-card presenter on the app's repositories against a
 * local stub server. signIn does the whole sign-up through an ActivationViewModel and builds an
 * authorized Retrofit whose auth hooks always supply a token generated for that user and device.
 * It then wires PaymentModelImpl on the payment, account, user and card-provider repositories and
 * returns them together in Wired, so tests can check stored state. RxJava results are waited for
 * by pumping the main looper; tearDown cancels the scope and stops the server.
 */
package se.belberex.payment

import se.belberex.data.api.paymentRepository
import se.belberex.data.api.NoFeatures
import app.booking4.ActivationViewModel
import app.booking4.BamboraPaymentRepository
import app.booking4.PaymentRepository
import app.booking4.UserAccountService
import app.booking4.UserDataRepository
import app.booking4.UserRepository
import config.AppInfo
import config.BamboraEnvironment
import config.Environment
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import java.security.Security
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import payment.PaymentMethodDeleter
import payment.UserPaymentMethodsLoader
import payment.flow.PaymentModelImpl
import payment.flow.PaymentPresenterImpl
import payment.flow.PaymentView2
import se.belberex.data.api.AccountApiSource
import se.belberex.data.api.ActivationApiSource
import se.belberex.data.api.NoAnalytics
import se.belberex.data.api.UserApiSource
import se.belberex.data.api.di.ApiModule
import se.belberex.data.bambora.BamboraApiModule
import se.belberex.data.bambora.BamboraRemoteDataSource
import se.belberex.data.api.holder.AuthDataHolder
import se.belberex.data.api.holder.ClientDataHolder
import se.belberex.data.api.session.AuthLogoutManager
import se.belberex.data.api.session.AuthRefreshManager
import se.belberex.data.database.di.DatabaseModule
import se.belberex.data.datastore.DataStoreModule
import se.belberex.data.keystore.AuthTokenStore
import se.belberex.data.keystore.KeystoreModule
import se.belberex.data.keystore.TestKeyStoreProvider
import se.belberex.entity.TSABAccount
import se.belberex.entity.User
import se.belberex.stubs.server.StubServer
import account.AddAccountToUserUseCase

/** The payment-methods model and the add-card presenter on the repositories, against the stub server (accounts, card provider stand-in). */
@RunWith(RobolectricTestRunner::class)
class PaymentModelTest {
    /**
     * Started when the instance is built; JUnit makes a new instance for each test, so each test
     * gets its own stub.
     */
    private val server = StubServer.start(0)
    private val context = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(Dispatchers.Unconfined + Job())
    private val appInfo = AppInfo("se.belberex", "1.0", 1, AppInfo.BuildType.Debug, false)
    /**
     * The payment repository is built on this database, and the tests read listed methods back
     * through observePaymentMethods.
     */
    private val database = DatabaseModule.provideDatabase(DatabaseModule.provideDatabaseDriver(context))

    @After
    fun tearDown() {
        scope.cancel()
        server.stop()
    }

    /** Results come on the main thread, which is this test's: run its looper until one arrives. */
    private fun <T : Any> Single<T>.await(): T {
        // Holds the first value or error; null means nothing has arrived yet.
        var result: Result<T>? = null
        subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // On timeout result is still null and the !! throws NullPointerException; otherwise a
        // delivered error is rethrown.
        return result!!.getOrThrow()
    }

    /**
     * Bundles the model with the repositories and user it was built on, so tests assert on the
     * same instances.
     */
    private class Wired(val model: PaymentModelImpl, val payments: PaymentRepository, val accounts: UserAccountService,
        val user: User, val userId: Long)

    /** A user signed up on the stub, and the payment model on the app's repositories and the card provider stand-in. */
    private fun signIn(phone: String, device: String): Wired = runBlocking {
        /**
         * The keystore and base-URL properties have to be set before the keystore type and the
         * Local base URL are read below.
         */
        Security.addProvider(TestKeyStoreProvider())
        System.setProperty("belberex.keystore.type", TestKeyStoreProvider.NAME)
        System.setProperty("belberex.local.baseUrl", "http://localhost:${server.port()}/")
        val type = KeystoreModule.provideKeystoreType()
        val store = AuthTokenStore(KeystoreModule.provideKeystore(type), type, Dispatchers.Unconfined)
        val features = NoFeatures
        /**
         * The device id is fed to the client interceptor, and the same id is used when the token
         * is generated.
         */
        val clientData = object : ClientDataHolder { override val deviceId = flowOf(device) }
        /**
         * One base client underlies both the unauthorized activation client and the authorized
         * client.
         */
        val base = ApiModule.provideBaseHttpClient(context, null, ApiModule.provideErrorInterceptor(),
            ApiModule.provideClientInterceptor(clientData, Environment.Local, appInfo, features), Environment.Local)
        val activation = ActivationViewModel(store, ActivationApiSource(
            ApiModule.provideUnauthorizedRetrofit(Environment.Local, ApiModule.provideUnauthorizedHttpClient(base)), Dispatchers.IO), NoAnalytics)
        /**
         * The sign-up calls run in order, each on the state the previous one left; the phone code
         * is the one the stub recorded for this number.
         */
        activation.startActivation(phone)
        activation.verifyPhoneOtp(server.lastOtp(phone))
        activation.addEmail("pay@example.com")
        activation.addName("Pe", "Ng")
        /**
         * Returns the new user's id, which is used for the token and for every later lookup.
         */
        val userId = activation.completeActivation(false, true)
        val token = store.generateToken(device, "client", userId)
        /**
         * getToken and refresh both return the same generated token, and logout does nothing, so
         * every authorized request carries that one token.
         */
        val retrofit = ApiModule.provideAuthorizedRetrofit(Environment.Local, ApiModule.provideAuthorizedOkHttpClient(base,
            ApiModule.provideAuthInterceptor(object : AuthDataHolder { override suspend fun getToken() = token },
                object : AuthRefreshManager { override suspend fun refresh() = token },
                object : AuthLogoutManager { override suspend fun logout(url: String, body: String?) {} })))
        val userData = DataStoreModule.provideUserDataStore(context)
        val users = UserRepository(UserApiSource(retrofit, Dispatchers.IO), userData, NoAnalytics, features, scope)
        users.updateStoredUserId(userId)
        /**
         * getOrThrow fails the test if the stub returns no such user.
         */
        val user = users.getUser(userId).getOrThrow()
        val payments = paymentRepository(retrofit, database)
        val accounts = UserAccountService(AccountApiSource(retrofit, Dispatchers.IO))
        val userDataRepository = UserDataRepository(appInfo, userData)
        /**
         * The card provider's Retrofit runs on a plain OkHttpClient against the Stage environment
         * rather than through the base client.
         */
        val cardProvider = BamboraPaymentRepository(BamboraRemoteDataSource(BamboraApiModule.provideBamboraRetrofit(
            OkHttpClient(), BamboraEnvironment.Stage, BamboraApiModule.providesMoshi()), Dispatchers.IO), BamboraEnvironment.Stage)
        /**
         * The loader, deleter and add-account use case are built on the same payment, account and
         * user objects the model gets directly.
         */
        val model = PaymentModelImpl(users, payments, UserPaymentMethodsLoader(payments, cardProvider, users, accounts),
            PaymentMethodDeleter(cardProvider, payments, accounts, userDataRepository, NoAnalytics),
            AddAccountToUserUseCase(users, accounts, payments))
        Wired(model, payments, accounts, user, userId)
    }

    @Test
    fun deletingTheCurrentAccountFallsBackToPayInCar() = runBlocking {
        val wired = signIn("+46735550505", "device-payment-test")
        val model = wired.model
        // Adding account number 1001 makes it the only method, marked current, and pay-in-car
        // becomes unavailable.
        model.addAccount(wired.user, 1001, "HEMLIGT1").await()
        assertEquals(false, model.isPayInCarAvailable())
        // single() fails if the repository holds anything other than that one account.
        val current = wired.payments.observePaymentMethods(wired.userId).first().single() as TSABAccount
        assertEquals(true, current.isCurrent)

        // After deletion pay-in-car is available again, and both the account service and the
        // stored methods are empty.
        model.deletePaymentMethod(current).await()
        assertEquals(true, model.isPayInCarAvailable())
        assertEquals(emptyList<Any>(), wired.accounts.getAccounts(wired.userId))
        assertEquals(emptyList<Any>(), wired.payments.observePaymentMethods(wired.userId).first())
    }

    @Test
    fun listingFetchesTheCardProvidersCardsAndTheStubsAccountsAndStoresThem() = runBlocking {
        val wired = signIn("+46735550506", "device-payment-list")
        // Added through the account service directly, so only fetchPaymentMethods can put it into
        // the local store.
        wired.accounts.addAccount(wired.userId, 1001, "HEMLIGT1")
        val listed = wired.model.fetchPaymentMethods(wired.user).await()
        // Only the stub's account is listed; the card provider adds no cards here.
        assertEquals(listOf(1001L), listed.map { (it as TSABAccount).number })
        // The listed methods equal what the repository stores afterwards.
        assertEquals(listed, wired.payments.observePaymentMethods(wired.userId).first())
    }

    @Test
    fun addingACardLoadsTheUserThenASessionTokenForTheCashierPage() {
        val wired = signIn("+46735550507", "device-payment-card")
        // Records the loaded user and token; onError rethrows the throwable it is given.
        val view = object : PaymentView2 {
            var user: User? = null
            var token: String? = null
            override fun onUserLoaded(user: User?) { this.user = user }
            override fun onTokenReceived(token: String) { this.token = token }
            override fun onError(throwable: Throwable) = throw throwable
        }
        val presenter = PaymentPresenterImpl(wired.model)
        // Callback, state restore with no saved state and start all come before any load.
        presenter.setCallback(view)
        presenter.restoreState(null)
        presenter.start()
        presenter.loadUser()
        awaitMain { view.user != null }
        assertEquals(wired.userId, view.user!!.userId)
        // Requested after the user has loaded; the token is expected to be non-empty.
        presenter.loadPayment()
        awaitMain { view.token != null }
        assertTrue(view.token!!.isNotEmpty())
    }

    /**
     * Stops without throwing at ten seconds; after a timeout the !! reads that follow throw.
     */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }
}
