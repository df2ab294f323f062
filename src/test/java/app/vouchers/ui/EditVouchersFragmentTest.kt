/*
 * Checks under Robolectric that clicking the profile landing page's vouchers button adds a
 * fragment tagged "EditVouchersFragment", and that its view model store holds an
 * EditVouchersViewModel. The test keystore provider is registered and named before the activity is
 * built. The main looper is idled after setup and again after the click, so the fragment
 * transaction has run before the lookup.
 */
package app.vouchers.ui

import android.view.View
import java.security.Security
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import se.belberex.R
import se.belberex.data.keystore.TestKeyStoreProvider
import se.belberex.feature.vouchers.settings.EditVouchersViewModel
import se.belberex.profile.ProfileLandingPageActivity

/** The profile's vouchers button opens the vouchers screen, whose view model comes from the app's graph. */
@RunWith(RobolectricTestRunner::class)
class EditVouchersFragmentTest {

    @Test
    fun vouchersOpenFromTheProfile() {
        Security.addProvider(TestKeyStoreProvider())
        System.setProperty("belberex.keystore.type", TestKeyStoreProvider.NAME)
        val activity = Robolectric.buildActivity(ProfileLandingPageActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.vouchersButton)!!.performClick()
        ShadowLooper.idleMainLooper()

        val fragment = activity.supportFragmentManager.findFragmentByTag("EditVouchersFragment")!!
        // The store's keys are strings. Matching with endsWith accepts any prefix the store puts
        // in front of the class name.
        assertTrue(fragment.viewModelStore.keys().any { it.toString().endsWith(EditVouchersViewModel::class.java.name) })
    }
}
