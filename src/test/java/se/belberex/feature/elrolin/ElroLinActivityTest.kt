package se.belberex.feature.elrolin

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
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
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theOptionsSheetsLongPressOnCancelOpensEngineeringMode() {
        Security.addProvider(TestKeyStoreProvider())
        System.setProperty("belberex.keystore.type", TestKeyStoreProvider.NAME)
        val main = Robolectric.buildActivity(BelbeRexActivity::class.java).setup().get()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, BookingOptionsFragment()).commitNow()

        main.findViewById<View>(R.id.cancelButton)!!.performLongClick()

        assertEquals(ElroLinActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun theOverviewOpensTheStatusMessagePreviewerWhichPreviewsTheEnglishText() {
        Security.addProvider(TestKeyStoreProvider())
        System.setProperty("belberex.keystore.type", TestKeyStoreProvider.NAME)
        Robolectric.buildActivity(ElroLinActivity::class.java).setup()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("STATUS MESSAGES PREVIEWER").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("STATUS MESSAGES PREVIEWER").performScrollTo().performClick()
        compose.onNodeWithText("English").performTextInput("Delays at Arlanda")

        // The English field and the preview card below it.
        compose.onAllNodesWithText("Delays at Arlanda").assertCountEquals(2)
    }
}
