package se.belberex.activities

import app.booking4.AuthRepository
import app.signing.ClientStatusChecker
import dagger.hilt.android.internal.managers.TestHiltApp
import java.security.Security
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import se.belberex.data.api.NoFeatures
import se.belberex.data.datastore.DataStoreModule
import se.belberex.data.keystore.AuthTokenStore
import se.belberex.data.keystore.KeystoreModule
import se.belberex.data.keystore.TestKeyStoreProvider
import se.belberex.feature.signup.SignupActivity

/** The start screen asks ClientStatusChecker and hands over to sign-up or to the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestHiltApp::class)
class StartupActivityTest {

    private fun authRepository(): AuthRepository {
        Security.addProvider(TestKeyStoreProvider())
        System.setProperty("belberex.keystore.type", TestKeyStoreProvider.NAME)
        val type = KeystoreModule.provideKeystoreType()
        val store = AuthTokenStore(KeystoreModule.provideKeystore(type), type, Dispatchers.Unconfined)
        return AuthRepository(store, DataStoreModule.provideUserDataStore(RuntimeEnvironment.getApplication()), NoFeatures)
    }

    /** Starts the activity and returns the class name of the activity it launched. */
    private fun launched(auth: AuthRepository): String? {
        TestHiltApp.clientStatusChecker = ClientStatusChecker(auth)
        val activity = shadowOf(Robolectric.buildActivity(StartupActivity::class.java).setup().get())
        val end = System.currentTimeMillis() + 10_000
        while (activity.peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return activity.nextStartedActivity?.component?.className
    }

    @Test
    fun aNewInstallGoesToSignUp() {
        assertEquals(SignupActivity::class.java.name, launched(authRepository()))
    }

    @Test
    fun aSignedInUserGoesToTheMainScreen() {
        val auth = authRepository()
        runBlocking { auth.setActivationCompleted() }
        assertEquals(BelbeRexActivity::class.java.name, launched(auth))
    }
}
