/*
 * Tests the profile view models against the stub server without the app graph. signIn wires the
 * keystore, HTTP clients, activation and repositories by hand, activates a user through the stub's
 * OTP and signs every request with a token for that user. Its auth holders always return the same
 * token and its logout does nothing, so no request is refreshed or logged out. An unconfined scope
 * runs the collectors started by collect eagerly on the calling thread, and tearDown cancels it
 * with the server.
 */
package se.belberex.profile

import se.belberex.data.api.NoFeatures
import app.booking4.ActivationViewModel
import app.booking4.BookingRepository
import app.booking4.UserRepository
import common.UserUpdater
import common.UserUpdater.UserUpdateEvent
import config.AppInfo
import config.Environment
import java.security.Security
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resources.ContextResourceProvider
import retrofit2.Retrofit
import se.belberex.data.api.ActivationApiSource
import se.belberex.data.api.NoAnalytics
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
import se.belberex.profile.edit.email.EditEmailViewModel
import se.belberex.source.remote.BookingApiSource
import se.belberex.source.remote.RatingApiSource
import se.belberex.stubs.server.StubServer

/** Profile screens' view models against the stub server, with a user activated through its OTP. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val server = StubServer.start(0)
    private val context = RuntimeEnvironment.getApplication()
    /**
     * With Unconfined, a launched collector runs on the caller's thread up to its first
     * suspension, and the Job lets tearDown cancel all of them together.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined + Job())
    private val appInfo = AppInfo("se.belberex", "1.0", 1, AppInfo.BuildType.Debug, false)
    private val userDataStore = DataStoreModule.provideUserDataStore(context)
    private lateinit var store: AuthTokenStore
    private lateinit var users: UserRepository
    private lateinit var retrofit: Retrofit
    private lateinit var updater: UserUpdater.UserUpdaterImpl

    @After
    fun tearDown() {
        // The scope is cancelled before the server stops, so no collector is left making calls to
        // it.
        scope.cancel()
        server.stop()
        System.clearProperty("belberex.local.baseUrl")
    }

    private fun signIn(): Long = runBlocking {
        // The provider and the keystore type must be set before provideKeystoreType reads them,
        // and the base URL must be set before the HTTP clients are built for Environment.Local.
        Security.addProvider(TestKeyStoreProvider())
        System.setProperty("belberex.keystore.type", TestKeyStoreProvider.NAME)
        System.setProperty("belberex.local.baseUrl", "http://localhost:${server.port()}/")
        val type = KeystoreModule.provideKeystoreType()
        store = AuthTokenStore(KeystoreModule.provideKeystore(type), type, Dispatchers.Unconfined)
        // This device id is the one the token below is generated for, so the two agree.
        val clientData = object : ClientDataHolder { override val deviceId = flowOf("device-profile-test") }
        val base = ApiModule.provideBaseHttpClient(context, null, ApiModule.provideErrorInterceptor(),
            ApiModule.provideClientInterceptor(clientData, Environment.Local, appInfo, NoFeatures), Environment.Local)
        // Activation runs before any token exists, so it goes through the client without auth.
        val unauthorized = ApiModule.provideUnauthorizedRetrofit(Environment.Local, ApiModule.provideUnauthorizedHttpClient(base))
        val activation = ActivationViewModel(store, ActivationApiSource(unauthorized, Dispatchers.IO), NoAnalytics)
        activation.startActivation("+46735550303")
        // lastOtp returns the code that the stub issued to that number.
        activation.verifyPhoneOtp(server.lastOtp("+46735550303"))
        activation.addEmail("cia@example.com")
        activation.addName("Cia", "Ek")
        val userId = activation.completeActivation(false, true)
        // The token is made locally from the device id, the client and the new user's id.
        val token = store.generateToken("device-profile-test", "client", userId)
        val auth = ApiModule.provideAuthInterceptor(object : AuthDataHolder { override suspend fun getToken() = token },
            object : AuthRefreshManager { override suspend fun refresh() = token },
            object : AuthLogoutManager { override suspend fun logout(url: String, body: String?) {} })
        retrofit = ApiModule.provideAuthorizedRetrofit(Environment.Local, ApiModule.provideAuthorizedOkHttpClient(base, auth))
        users = UserRepository(UserApiSource(retrofit, Dispatchers.IO), userDataStore, NoAnalytics, NoFeatures, scope)
        // The stored id is set so calls that use it act for this user.
        users.updateStoredUserId(userId)
        updater = UserUpdater.UserUpdaterImpl(users, ContextResourceProvider(context), NoAnalytics)
        userId
    }

    /**
     * Each call builds a new repository on the authorized client and the shared user repository.
     */
    private fun bookings() = BookingRepository(appInfo, BookingApiSource(retrofit), RatingApiSource(retrofit),
        NoAnalytics, TSFileSystem(appInfo, context), users)

    /**
     * The list fills as events arrive. Because the scope is unconfined, collecting has started
     * before collect returns, so later events are not missed.
     */
    private fun <T> collect(flow: kotlinx.coroutines.flow.Flow<T>) = mutableListOf<T>().also { events ->
        scope.launch { flow.toList(events) }
    }

    @Test
    fun theLandingPageShowsTheUserAndNoOngoingBookings() = runBlocking {
        signIn()
        val model = ProfileViewModel(updater, bookings())

        // loadUser fills the updater's user, and the model's userInfo shows it at once.
        updater.loadUser()

        assertEquals("Cia Ek", model.userInfo.value?.fullName)
        // The new user has no bookings, and the first balance is 0.
        assertEquals(0L, model.balanceFlow.first())
    }

    @Test
    fun anEmailAnotherUserHasIsRefusedAndAFreeOneIsSaved() = runBlocking {
        val userId = signIn()
        val model = EditEmailViewModel(updater)
        val events = collect(model.userState)

        // The first address already belongs to another user on the stub, so it is refused. The
        // second is free and is saved.
        model.updateUser(email = "anna.exempel@example.com")
        model.updateUser(email = "cia.ek@example.com")

        // Each update emits exactly one event, in call order.
        assertEquals(listOf(UserUpdateEvent.EmailExists, UserUpdateEvent.Success), events)
        assertEquals("cia.ek@example.com", users.getUser(userId).getOrThrow().email)
    }
}
