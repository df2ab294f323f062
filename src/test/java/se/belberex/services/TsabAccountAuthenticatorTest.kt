/*
 * Builds the authenticator service and asks TsabAccountAuthenticator to add an account of the
 * app's type. It then opens the returned intent as an activity and clicks its sign-up button,
 * checking at each step which activity comes next.
 */
package se.belberex.services

import android.accounts.AccountManager
import android.content.Intent
import android.os.Looper
import java.security.Security
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import se.belberex.R
import se.belberex.data.keystore.TestKeyStoreProvider
import se.belberex.feature.signup.SignupActivity
import se.belberex.profile.ProfileLandingPageActivity

/** Adding an account from the system settings: the authenticator answers with the profile, whose sign-up button leads on. */
@RunWith(RobolectricTestRunner::class)
class TsabAccountAuthenticatorTest {
    @Test
    fun addAccountReturnsTheProfileIntentLeadingToSignUp() {
        // The test key store is registered before the service is created.
        Security.addProvider(TestKeyStoreProvider())
        System.setProperty("belberex.keystore.type", TestKeyStoreProvider.NAME)
        val service = Robolectric.buildService(TsabAuthenticatorService::class.java).create().get()
        val type = RuntimeEnvironment.getApplication().getString(R.string.authenticator_account_type)

        // Every argument but the account type is null; the result is a Bundle whose KEY_INTENT
        // entry holds the intent.
        val intent = TsabAccountAuthenticator(service).addAccount(null, type, null, null, null)
            .getParcelable(AccountManager.KEY_INTENT, Intent::class.java)!!

        assertEquals(ProfileLandingPageActivity::class.java.name, intent.component!!.className)
        val profile = Robolectric.buildActivity(ProfileLandingPageActivity::class.java, intent).setup().get()
        // Runs what setup posted to the main looper before the click.
        shadowOf(Looper.getMainLooper()).idle()
        profile.findViewById<android.view.View>(R.id.signupButton)!!.performClick()
        // nextStartedActivity is the intent that the click started.
        assertEquals(SignupActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
    }
}
