/*
 * Drives the profile screens in Robolectric on the real Application and graph against a stub
 * server: marketing consent, the main screen's profile tab, editing the name and email, logout,
 * account deletion and forced logout. Each test calls signUp first. signUp sets userId and takes
 * the UserRepository from the graph, and the tests use that repository to check what reached the
 * server. until throws once its 10 s run out, so each wait is also an assertion. started drains
 * the started-activity queue until it finds a given class, and assertLandsOnSignUp builds
 * StartupActivity from such an intent to show where it leads.
 */
package se.belberex.profile

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.booking4.UserRepository
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import se.belberex.R
import se.belberex.activities.BelbeRexActivity
import se.belberex.activities.StartupActivity
import se.belberex.activities.TermsActivity
import se.belberex.feature.marketingconsent.onboarding.MarketingConsentActivity
import se.belberex.feature.signup.SignupActivity
import se.belberex.graph
import se.belberex.profile.edit.profile.EditProfileActivity
import se.belberex.signUpOnGraph
import se.belberex.stubs.server.StubServer

/** The profile screens on the real Application and graph, with a user signed up on the stub server. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {
    /**
     * Port 0 gives each test instance its own free port.
     */
    private val server = StubServer.start(0)
    /**
     * Both users and userId are filled by signUp, and reading users before signUp throws.
     */
    private lateinit var users: UserRepository
    private var userId = 0L

    /**
     * The rule starts no activity of its own; it finds compose nodes in the activities the tests
     * build with Robolectric.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() {
        server.stop()
        // System properties outlive the test instance, so the base URL is cleared here so the next
        // test does not reach this test's stopped server.
        System.clearProperty("belberex.local.baseUrl")
    }

    /** A new user signs up through the graph's activation, as sign-up's terms step does, and is loaded as the main screen does. */
    private fun signUp() {
        // A first and last name are given here because the landing page and edit tests expect to
        // find them.
        userId = signUpOnGraph(server, "+46735550404", "Dag", "Ek", null).userId
        users = graph("userRepository")
    }

    /**
     * done is tried before each check, so a condition that is already true returns at once. After
     * 10 s, check throws an IllegalStateException that says "timed out".
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /** The intent of the first [cls] that [activity] starts, skipping others. */
    private fun started(activity: Activity, cls: Class<*>): Intent {
        var found: Intent? = null
        // nextStartedActivity removes each intent it returns and gives null once the queue is
        // empty, which ends the sequence. Any intent before the match is dropped, and when nothing
        // matches, the next round polls again.
        until { found = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component!!.className == cls.name }; found != null }
        return found!!
    }

    /** StartupActivity, started as [intent] says, finds no session and hands over to sign-up. */
    private fun assertLandsOnSignUp(intent: Intent) {
        // A new StartupActivity reads whatever session is stored, so after a logout or a deletion
        // it has none.
        val startup = shadowOf(Robolectric.buildActivity(StartupActivity::class.java, intent).setup().get())
        until { startup.peekNextStartedActivity() != null }
        assertEquals(SignupActivity::class.java.name, startup.nextStartedActivity.component!!.className)
    }

    private fun confirm() {
        // The dialog is shown through the looper, so it is waited for before its button is
        // clicked.
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * The view type comes from the caller, and !! fails fast when the id is missing.
     */
    private fun <T : View> FragmentActivity.view(id: Int): T = findViewById(id)!!

    @Test
    fun theConsentScreenSendsTheSwitchedChoiceAndFinishes() {
        signUp()
        val activity = Robolectric.buildActivity(MarketingConsentActivity::class.java).setup().get()
        // One tap on the only toggle. The assertion below needs opt-in to be true, so for a new
        // user the toggle starts off.
        compose.onNode(isToggleable()).performClick()
        // Case is ignored, so the node matches however the label is cased on screen.
        compose.onNodeWithText(activity.getString(R.string.marketing_consent_continue), ignoreCase = true).performClick()
        // waitForIdle lets compose settle its recompositions each round before the finish is
        // checked.
        until { compose.waitForIdle(); activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(true, runBlocking { users.getUser(userId) }.getOrThrow().hasMarketingOptIn)
    }

    @Test
    fun theMainScreensMenuOpensTheProfileWithEditProfileTheTermsPagesAndTheMarketingOptIn() {
        signUp()
        val activity = Robolectric.buildActivity(BelbeRexActivity::class.java).setup().get()
        activity.view<View>(R.id.menu_profile).performClick()
        // The fragment is looked up again at each call because it may not be added yet or may have
        // been replaced; as? gives null in the meantime.
        fun profile() = activity.supportFragmentManager.primaryNavigationFragment as? ProfileLandingFragment
        // The full name shows only once the user has loaded from the server.
        until { profile()?.view?.findViewById<TextView>(R.id.nameText)?.text == "Dag Ek" }
        assertTrue(profile()!!.requireView().run { findViewById<View>(R.id.contactItem)!!.isShown && findViewById<View>(R.id.aboutItem)!!.isShown })
        val labels = listOf(R.id.editProfileButton, R.id.paymentButton, R.id.vouchersButton, R.id.communicationButton)
            .map { profile()!!.requireView().findViewById<TextView>(it)!!.text.toString() }
        // The labels are passed as the failure message, so a blank one shows which it was.
        assertFalse(labels.toString(), labels.any { it.isBlank() })
        // The menu's profile is no pushed page: its toolbar has no back arrow that would lead nowhere.
        assertNull(profile()!!.requireView().findViewById<Toolbar>(R.id.toolbar)!!.navigationIcon)

        profile()!!.requireView().findViewById<View>(R.id.editProfileButton)!!.performClick()
        // Only the start of EditProfileActivity is checked; the intent is not used.
        started(activity, EditProfileActivity::class.java)
        profile()!!.requireView().findViewById<View>(R.id.aboutItem)!!.performClick()
        until { activity.supportFragmentManager.findFragmentByTag("AboutFragment")?.isResumed == true }
        // In AboutFragment, the third label starts TermsActivity, and that intent is used to build
        // it.
        activity.view<View>(R.id.labelThree).performClick()
        val terms = Robolectric.buildActivity(TermsActivity::class.java, started(activity, TermsActivity::class.java)).setup().get()
        // The WebView shows a file URL under the asset root, so the asset path is what is left
        // after the prefix is removed.
        val page = shadowOf(terms.view<WebView>(R.id.webView)).lastLoadedUrl.removePrefix("file:///android_asset/")
        assertTrue(terms.assets.open(page).reader().readText().contains("<h1>Payment terms</h1>"))

        // Back pops the About page off, and the profile fragment resumes.
        activity.onBackPressedDispatcher.onBackPressed()
        until { profile()?.isResumed == true }
        profile()!!.requireView().findViewById<View>(R.id.communicationButton)!!.performClick()
        until { activity.supportFragmentManager.findFragmentByTag("CommunicationFragment")?.isResumed == true }
        compose.onNode(isToggleable()).performClick()
        // The wait lasts until the server itself reports the opt-in.
        until { runBlocking { users.getUser(userId) }.getOrThrow().hasMarketingOptIn }
    }

    @Test
    fun aNameAndAnEmailEditedOnScreenReachTheServer() {
        signUp()
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        // The bottom bar opens the name form, which is filled from the server.
        activity.view<View>(R.id.bottomBar).performClick()
        until { activity.findViewById<EditText>(R.id.firstNameEditText)?.text?.toString() == "Dag" }

        // A name of only a space counts as empty: the layout shows the error and save is disabled.
        activity.view<EditText>(R.id.firstNameEditText).setText(" ")
        assertEquals(activity.getString(R.string.error_no_name), activity.view<TextInputLayout>(R.id.firstnameLayout).error)
        assertFalse(activity.view<View>(R.id.saveBtn).isEnabled)
        activity.view<EditText>(R.id.firstNameEditText).setText("Dagny")
        activity.view<View>(R.id.saveBtn).performClick()
        // This fragment tag appears only after the update has succeeded.
        until { activity.supportFragmentManager.findFragmentByTag("UserNameUpdatedFragment") != null }
        assertEquals("Dagny Ek", runBlocking { users.getUser(userId) }.getOrThrow().fullName)

        // Popping the whole back stack returns to the edit screen's own views, so contentLayout
        // can be reached.
        activity.supportFragmentManager.popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        activity.view<View>(R.id.contentLayout).performClick()
        ShadowLooper.idleMainLooper()
        // An address with nothing after the @ is refused with the invalid-email error.
        activity.view<EditText>(R.id.inputField).setText("dagny@")
        activity.view<View>(R.id.submitButton).performClick()
        assertEquals(activity.getString(R.string.email_field_invalid_email), activity.view<TextInputLayout>(R.id.inputLayout).error)
        activity.view<EditText>(R.id.inputField).setText("dagny@example.com")
        activity.view<View>(R.id.submitButton).performClick()
        until { activity.supportFragmentManager.findFragmentByTag("UserEmailUpdatedFragment") != null }
        assertEquals("dagny@example.com", runBlocking { users.getUser(userId) }.getOrThrow().email)
    }

    @Test
    fun loggingOutGoesBackToStartup() {
        signUp()
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        // The secondary button logs out after the confirmation dialog.
        activity.view<View>(R.id.secondaryButton).performClick()
        confirm()
        until { activity.isFinishing }

        assertEquals(StartupActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // After logout the stored user id is back to 0, the value with no user.
        assertEquals(0L, runBlocking { graph<androidx.datastore.core.DataStore<se.belberex.data.datastore.StoredUserData>>("userDataStore").data.first().userId })
    }

    @Test
    fun deletingTheAccountGoesBackToStartup() {
        signUp()
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        // The primary button deletes the account after the confirmation dialog.
        activity.view<View>(R.id.primaryButton).performClick()
        confirm()
        until { activity.isFinishing }

        assertLandsOnSignUp(started(activity, StartupActivity::class.java))
        // The server answers with a failure for the deleted user.
        assertEquals(true, runBlocking { users.getUser(userId) }.isFailure)
    }

    @Test
    fun theMainScreenAsksANewUserForMarketingConsentAndAForcedLogoutTakesItBackToSignUp() {
        signUp()
        val main = Robolectric.buildActivity(BelbeRexActivity::class.java).setup().get()
        // A new user's main screen starts the consent screen first; its intent is only drained.
        started(main, MarketingConsentActivity::class.java)
        // The account goes on the server alone: the next call's 401 and the one after the token's refresh force the logout.
        runBlocking { users.deleteUser().getOrThrow(); users.refreshCurrentUser() }

        val startup = started(main, StartupActivity::class.java)
        // The forced logout finishes the main screen as it starts StartupActivity.
        assertTrue(main.isFinishing)
        assertLandsOnSignUp(startup)
    }
}
