package se.belberex.activities

import app.booking4.AuthRepository
import java.security.Security
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import se.belberex.data.keystore.TestKeyStoreProvider
import se.belberex.feature.signup.SignupActivity
import se.belberex.graph

/** The app starts (TaxiSthlmApplication, its AppComponent graph) on StartupActivity, whose ClientStatusChecker hands over to sign-up or to the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartupActivityTest {

    /** The graph's own AuthRepository: a second one would open the user DataStore twice. */
    private fun authRepository(): AuthRepository {
        Security.addProvider(TestKeyStoreProvider())
        System.setProperty("belberex.keystore.type", TestKeyStoreProvider.NAME)
        return graph("authRepository")
    }

    /** Starts the activity: the class name of the activity it launched, and whether it finished itself. */
    private fun launched(): Pair<String?, Boolean> {
        val startup = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        val activity = shadowOf(startup)
        val end = System.currentTimeMillis() + 10_000
        while (activity.peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return activity.nextStartedActivity?.component?.className to startup.isFinishing
    }

    @Test
    fun aNewInstallGoesToSignUpWhichReturnsHere() {
        assertEquals(SignupActivity::class.java.name to false, authRepository().let { launched() })
    }

    @Test
    fun aSignedInUserGoesToTheMainScreenAndBackFromItLeavesTheApp() {
        val auth = authRepository()
        runBlocking { auth.setActivationCompleted() }
        assertEquals(BelbeRexActivity::class.java.name to true, launched())
    }
}
