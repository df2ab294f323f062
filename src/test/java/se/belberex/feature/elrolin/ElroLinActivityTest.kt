/*
 * Runs engineering-mode screens under Robolectric, registering a test keystore provider and
 * selecting it through a system property before any activity is built. One test adds the booking
 * options sheet to the main activity and checks that a long press on its cancel button starts
 * ElroLinActivity. The other tests start ElroLinActivity through overview, which waits until the
 * previewer entry has been composed. They then drive the Compose UI by visible text: tapping an
 * inspection entry copies its value, and typing into the previewer's English field shows that text
 * twice.
 */
package se.belberex.feature.elrolin

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import android.content.ClipboardManager
import android.view.View
import java.security.Security
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import se.belberex.R
import se.belberex.activities.BelbeRexActivity
import se.belberex.bookingmap.options.BookingOptionsFragment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import se.belberex.data.keystore.TestKeyStoreProvider

/** Engineering mode under the app's graph: the overview's previewer entry opens the status message previewer. */
@RunWith(RobolectricTestRunner::class)
class ElroLinActivityTest {
    /**
     * The empty rule lets each test build its own activity and still find that activity's Compose
     * nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theOptionsSheetsLongPressOnCancelOpensEngineeringMode() {
        // The provider and the property are set before the activity is built, as overview also
        // does.
        Security.addProvider(TestKeyStoreProvider())
        System.setProperty("belberex.keystore.type", TestKeyStoreProvider.NAME)
        val main = Robolectric.buildActivity(BelbeRexActivity::class.java).setup().get()
        // commitNow adds the fragment at once, so its cancel button exists for the lookup below.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, BookingOptionsFragment()).commitNow()

        main.findViewById<View>(R.id.cancelButton)!!.performLongClick()

        // nextStartedActivity holds the intent that the long press asked Robolectric to start.
        assertEquals(ElroLinActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun anInspectionEntryIsCopiedToTheClipboardOnTap() {
        val activity = overview()

        // The section's icon card sits just above its label.
        compose.onNodeWithText("User Data").performTouchInput { click(Offset(centerX, -44.dp.toPx())) }
        // Section entries appear asynchronously, and waitUntil polls for them for up to ten
        // seconds.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("positive_reviews_count").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("positive_reviews_count").performScrollTo().performClick()
        compose.onNodeWithText("positive_reviews_count copied").assertExists()
        // The clipboard receives the entry's value, not the label that appears in the confirmation
        // text.
        assertEquals("0", activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
    }

    private fun overview(): ElroLinActivity {
        Security.addProvider(TestKeyStoreProvider())
        System.setProperty("belberex.keystore.type", TestKeyStoreProvider.NAME)
        val activity = Robolectric.buildActivity(ElroLinActivity::class.java).setup().get()
        // Returns only once the previewer entry has been composed, so callers can look up nodes
        // immediately.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("STATUS MESSAGES PREVIEWER").fetchSemanticsNodes().isNotEmpty() }
        return activity
    }

    @Test
    fun theOverviewOpensTheStatusMessagePreviewerWhichPreviewsTheEnglishText() {
        overview()
        // The scroll brings the entry into view before the click, in case the list places it off
        // screen.
        compose.onNodeWithText("STATUS MESSAGES PREVIEWER").performScrollTo().performClick()
        compose.onNodeWithText("English").performTextInput("Delays at Arlanda")

        // The English field and the preview card below it.
        compose.onAllNodesWithText("Delays at Arlanda").assertCountEquals(2)
    }
}
