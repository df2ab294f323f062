package app.booking.ui2

import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import booking2.BookingFragment
import feature.FeatureMatcher
import feature.FeatureSet
import java.security.Security
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import se.belberex.R
import se.belberex.activities.BelbeRexActivity
import se.belberex.bookingmap.BookingMapFragment
import se.belberex.data.keystore.TestKeyStoreProvider
import se.belberex.graph

/** The main screen's booking host opens the Compose booking flow, built from the app's graph, over its map and is its parent listener. */
@RunWith(RobolectricTestRunner::class)
class BookingHostFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun host(): BookingHostFragment {
        Security.addProvider(TestKeyStoreProvider())
        System.setProperty("belberex.keystore.type", TestKeyStoreProvider.NAME)
        val activity = Robolectric.buildActivity(BelbeRexActivity::class.java).setup().get()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(25) }
        return activity.supportFragmentManager.findFragmentByTag("BookingHostFragment") as BookingHostFragment
    }

    @Test
    fun withAutoTestrideOnTheHostSetsTestrideAsTheMessageToTheDriver() {
        runBlocking { graph<FeatureMatcher>("featureMatcher").update { it + FeatureSet.Empty } }
        val message = host().bookingState.contactPhone
        // The flag is read from its data store off the main thread: wait (up to ~5 s on a busy machine) for it.
        repeat(100) { if (message.value == null) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertEquals("testride", message.value)
    }

    @Test
    fun addStopOnTheMapOpensTheComposeFlowOnItsSearchAndBackClosesIt() {
        val host = host()
        val activity = host.requireActivity()
        host.childFragmentManager.findFragmentByTag(BookingMapFragment::class.java.simpleName)!!.requireView()
            .requireViewById<View>(R.id.addStopButton).performClick()
        ShadowLooper.idleMainLooper()

        val flow = host.childFragmentManager.findFragmentByTag(BookingFragment::class.java.simpleName) as BookingFragment
        assertSame(host, flow.parentFragment)
        // The search start, whose view model the graph builds on the fragment's booking manager.
        compose.onNodeWithText("Pickup").assertExists()

        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertNull(host.childFragmentManager.findFragmentByTag(BookingFragment::class.java.simpleName))
        assertFalse(activity.isFinishing)
    }
}
