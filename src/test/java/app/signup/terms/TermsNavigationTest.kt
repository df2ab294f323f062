/*
 * Hosts the terms navigation graph in a bare ComponentActivity through a NavHost that starts at
 * "terms". It clicks through the graph with the Compose test rule and uses Robolectric shadows to
 * check the Android side of the licences link.
 */
package app.signup.terms

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import config.AppInfo
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The terms sheet's graph: the overview opens a detail page per item, and the licences screen for License. */
@RunWith(RobolectricTestRunner::class)
class TermsNavigationTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun overviewOpensDetailsAndTheLicencesScreen() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            val navController = rememberNavController()
            NavHost(navController, startDestination = "terms") {
                // Version 2.1 with code 7 appears on the overview as "2.1 (7)".
                termsGraph(navController, AppInfo("se.belberex", "2.1", 7, AppInfo.BuildType.Debug, false)) {}
            }
        }
        compose.onNodeWithText("2.1 (7)").assertExists()
        // Privacy policy opens its detail page, and Back returns to the overview so that Licences
        // can be clicked next.
        compose.onNodeWithText("Privacy policy").performClick()
        compose.onNodeWithText("What personal data is stored and how it is used.").assertExists()
        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithText("Licences").performClick()
        // The licences link leaves Compose navigation and starts an activity, which is read back
        // from the application's shadow.
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(OssLicensesMenuActivity::class.java.name, started.component?.className)
        // The manifest declares it, so a device finds it (else ActivityNotFoundException).
        assertEquals(1, ApplicationProvider.getApplicationContext<Application>().packageManager.queryIntentActivities(started, 0).size)
        // The licences screen shows its title in a title bar.
        val licences = Robolectric.buildActivity(OssLicensesMenuActivity::class.java, started).setup().get()
        // takeIf with isShowing makes a hidden action bar count as having no title.
        assertEquals("Licences", licences.actionBar?.takeIf { it.isShowing }?.title)
    }
}
