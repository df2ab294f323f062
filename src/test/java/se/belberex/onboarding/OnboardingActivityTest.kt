/*
 * Starts OnboardingActivity under TestHiltApp with a UserDataRepository on the app's user data
 * store. The repository is placed on TestHiltApp before the activity is built. The test waits for
 * the secondary button and clicks it, then waits for the activity to finish and checks that the
 * repository reports onboarding completed.
 */
package se.belberex.onboarding

import android.view.View
import app.booking4.UserDataRepository
import config.AppInfo
import dagger.hilt.android.internal.managers.TestHiltApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import se.belberex.R
import se.belberex.data.datastore.DataStoreModule

/** The onboarding pager's location page: skipping it completes the onboarding and closes the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestHiltApp::class)
class OnboardingActivityTest {

    /**
     * Stops without throwing at the ten-second deadline; the assertions after it report a timeout.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun skippingTheLocationPageCompletesTheOnboarding() {
        val repository = UserDataRepository(AppInfo("se.belberex", "1.0", 1, AppInfo.BuildType.Debug, false),
            DataStoreModule.provideUserDataStore(RuntimeEnvironment.getApplication()))
        TestHiltApp.userDataRepository = repository
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        // Nothing is completed right after setup, so the later check shows the click's effect.
        assertFalse(runBlocking { repository.isOnboardingCompleted() })

        // The button appears asynchronously, so the test waits before looking it up to click it.
        until { activity.findViewById<View>(R.id.secondaryButton) != null }
        activity.findViewById<View>(R.id.secondaryButton)!!.performClick()
        until { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertTrue(runBlocking { repository.isOnboardingCompleted() })
    }
}
