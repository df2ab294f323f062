/*
 * Launches AppRetirementActivity under Compose and checks that tapping the store button starts a
 * view intent for this app's store listing, aimed at the store app's package.
 */
package se.belberex.feature.appretirement

import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppRetirementActivityTest {

    /**
     * Starts the activity for each test so its Compose content can be queried.
     */
    @get:Rule
    val compose = createAndroidComposeRule<AppRetirementActivity>()

    @Test
    fun openStoreShowsTheStoreListingInThePlayStoreApp() {
        compose.onNodeWithText("Open the store").performClick()
        // Robolectric records started activities instead of launching them; the next one is the
        // intent the click fired.
        val started = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://play.google.com/store/apps/details?id=se.belberex", started.dataString)
        assertEquals("com.android.vending", started.`package`)
    }
}
