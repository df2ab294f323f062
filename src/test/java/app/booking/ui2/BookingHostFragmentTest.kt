package app.booking.ui2

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import booking2.BookingFragment
import java.security.Security
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import se.belberex.activities.BelbeRexActivity
import se.belberex.data.keystore.TestKeyStoreProvider

/** The main screen's booking host shows the Compose booking flow, built from the app's graph, and is its parent listener. */
@RunWith(RobolectricTestRunner::class)
class BookingHostFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theHostShowsTheComposeFlowOnItsSearch() {
        Security.addProvider(TestKeyStoreProvider())
        System.setProperty("belberex.keystore.type", TestKeyStoreProvider.NAME)
        val activity = Robolectric.buildActivity(BelbeRexActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val host = activity.supportFragmentManager.findFragmentByTag("BookingHostFragment") as BookingHostFragment
        host.showChildFragment(BookingFragment(), BookingFragment::class.java.simpleName)
        ShadowLooper.idleMainLooper()

        val flow = host.childFragmentManager.findFragmentByTag(BookingFragment::class.java.simpleName) as BookingFragment
        assertSame(host, flow.parentFragment)
        // The search start, whose view model the graph builds on the fragment's booking manager.
        compose.onNodeWithText("Pickup").assertExists()
    }
}
