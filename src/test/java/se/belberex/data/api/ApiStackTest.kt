/*
 * Exercises the HTTP stack that ApiModule builds, pointed at the stub server in the Local
 * environment. It activates a new user through ActivationViewModel and checks the auth
 * interceptor. The interceptor should refresh the token after a 401 and log out when the refreshed
 * token is refused too. It also checks that error bodies become KnownApiException. NoFeatures and
 * NoAnalytics, defined here, are the do-nothing FeatureMatcher and Analytics that the other tests
 * pass when they build app classes by hand.
 */
package se.belberex.data.api

import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.UserProperty
import app.booking4.ActivationViewModel
import booking.status.ActivationState
import java.security.Security
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import config.AppInfo
import config.Environment
import feature.FeatureMatcher
import feature.FeatureSet
import kotlinx.coroutines.flow.flowOf
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import org.robolectric.RuntimeEnvironment
import se.belberex.common.exception.InvalidOTPException
import se.belberex.common.exception.KnownApiException
import se.belberex.data.api.di.ApiModule
import se.belberex.data.api.holder.AuthDataHolder
import se.belberex.data.api.holder.ClientDataHolder
import se.belberex.data.api.session.AuthLogoutManager
import se.belberex.data.api.session.AuthRefreshManager
import se.belberex.data.keystore.AuthTokenStore
import se.belberex.data.keystore.KeystoreModule
import se.belberex.data.keystore.TestKeyStoreProvider
import se.belberex.stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class ApiStackTest {
    private lateinit var server: StubServer
    private lateinit var store: AuthTokenStore
    private val deviceId = "device-api-test"

    @Before
    fun setUp() {
        server = StubServer.start(0)
        // The test provider and the keystore-type property are set before the keystore type and
        // the store are built from them.
        Security.addProvider(TestKeyStoreProvider())
        System.setProperty("belberex.keystore.type", TestKeyStoreProvider.NAME)
        val type = KeystoreModule.provideKeystoreType()
        store = AuthTokenStore(KeystoreModule.provideKeystore(type), type, Dispatchers.Unconfined)
    }

    @After
    fun tearDown() = server.stop()

    /** The app's stack from ApiModule: the Local environment reaches the stub through its setting. */
    private fun retrofit(auth: Interceptor? = null): Retrofit {
        // Set on every build because each test's server may listen on a different port.
        System.setProperty("belberex.local.baseUrl", "http://localhost:${server.port()}/")
        // Uses the same device id that is later used to generate the valid token.
        val clientData = object : ClientDataHolder { override val deviceId = flowOf(this@ApiStackTest.deviceId) }
        val features = NoFeatures
        val appInfo = AppInfo("se.belberex", "1.0", 1, AppInfo.BuildType.Debug, false)
        val base = ApiModule.provideBaseHttpClient(RuntimeEnvironment.getApplication(), null, ApiModule.provideErrorInterceptor(),
            ApiModule.provideClientInterceptor(clientData, Environment.Local, appInfo, features), Environment.Local)
        // With no interceptor, the unauthorised client is built; otherwise the given auth
        // interceptor is added.
        return if (auth == null) ApiModule.provideUnauthorizedRetrofit(Environment.Local, ApiModule.provideUnauthorizedHttpClient(base))
        else ApiModule.provideAuthorizedRetrofit(Environment.Local, ApiModule.provideAuthorizedOkHttpClient(base, auth))
    }

    /**
     * Runs a full new-user activation on the stub and returns the new user's id.
     */
    private fun activate(): Long = runBlocking {
        val activation = ActivationViewModel(store, ActivationApiSource(retrofit(), Dispatchers.IO), NoAnalytics)
        activation.startActivation("+46735550101")
        // A malformed code is refused with InvalidOTPException before the real code is sent.
        assertTrue(runCatching { activation.verifyPhoneOtp("000000x") }.exceptionOrNull() is InvalidOTPException)
        // lastOtp gives the code the stub issued for the number, so verification succeeds as a new
        // user.
        assertEquals(ActivationState.PhoneOtpCompleteNewUser, activation.verifyPhoneOtp(server.lastOtp("+46735550101")))
        activation.addEmail("ann@example.com")
        activation.addName("Ann", "Andersson")
        activation.completeActivation(false, true)
    }

    @Test
    fun activationThenA401IsRefreshedAndASecond401LogsOut() = runBlocking {
        val userId = activate()
        // A token the store signs for this device and user, which the stub accepts.
        val goodToken = store.generateToken(deviceId, "client", userId)
        // Starts invalid so the first request is answered with 401.
        var token = "stale"
        var refreshes = 0
        val logouts = mutableListOf<String>()
        // Reads the variable on each call, so a refresh that replaces token affects the next
        // request.
        val holder = object : AuthDataHolder { override suspend fun getToken() = token }
        val logout = object : AuthLogoutManager {
            override suspend fun logout(url: String, body: String?) { logouts += url }
        }
        val refresh = object : AuthRefreshManager {
            // Counts the call and stores the good token so the retried request carries it.
            override suspend fun refresh() = goodToken.also { refreshes++; token = it }
        }
        val accounts = AccountApiSource(retrofit(ApiModule.provideAuthInterceptor(holder, refresh, logout)), Dispatchers.IO)

        // The retried request succeeds with an empty account list after one refresh and no logout.
        assertEquals(emptyList<Any>(), accounts.getAccountsForUser(userId))
        assertEquals(1, refreshes)
        assertEquals(emptyList<String>(), logouts)

        token = "stale again"
        // The refresh hands back another token the stub refuses, so the retry fails again.
        val badRefresh = object : AuthRefreshManager { override suspend fun refresh() = "still bad" }
        val rejected = AccountApiSource(retrofit(ApiModule.provideAuthInterceptor(holder, badRefresh, logout)), Dispatchers.IO)
        // The failure is swallowed; only the logout matters here.
        runCatching { rejected.getAccountsForUser(userId) }
        // Logout receives the URL of the refused request.
        assertEquals(listOf("http://localhost:${server.port()}/users/$userId/accounts"), logouts)
    }

    @Test
    fun a400BodyBecomesAKnownApiExceptionWithItsErrorId() = runBlocking {
        // addEmail before any activation has started is refused with a 412 error body.
        val error = runCatching { ActivationApiSource(retrofit(), Dispatchers.IO).addEmail("x@example.com") }.exceptionOrNull()
        assertEquals(412, (error as KnownApiException).statusCode)
        assertEquals("ACTIVATION_NOT_INITIATED", error.errorId)
    }
}

/** A feature matcher with no feature on, for the tests that build the app's classes by hand. */
object NoFeatures : FeatureMatcher {
    /**
     * Emits one empty set, so no feature is ever on.
     */
    override val featureFlow = flowOf(emptySet<FeatureSet>())
    /**
     * Matches no predicate, whatever its condition.
     */
    override suspend fun matchesWhere(block: (FeatureSet) -> Boolean) = false
    /**
     * Updates are ignored, so the set stays empty.
     */
    override suspend fun update(transform: (Set<FeatureSet>) -> Set<FeatureSet>) {}
}

/**
 * An Analytics that drops every call, for tests that build classes by hand.
 */
object NoAnalytics : Analytics {
    override fun setUserId(id: Long) {}
    override fun trackEvent(event: AnalyticsEvent) {}
    override fun setUserProperty(analyticsProperty: UserProperty) {}
    override fun setCustomKeys(customKeyValues: Map<String, String>) {}
    override fun logException(e: Throwable) {}
}
