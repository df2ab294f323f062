/*
 * Checks how PaymentRedirectActivity ends depending on the page the provider lands on. redirect
 * opens the activity with a GET redirect, checks that the WebView loaded the redirect URL and runs
 * the page-load callbacks. It then loads a landing URL and idles the main looper so the activity
 * can react. A success page gives RESULT_OK and finishes, a pending page leaves the activity open,
 * and failure or cancel gives RESULT_CANCELED and finishes.
 */
package se.belberex.payment

import android.app.Activity
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import dagger.hilt.android.internal.managers.TestHiltApp
import se.belberex.R
import se.belberex.entity.PaymentRedirect
import se.belberex.entity.PaymentRedirect.RedirectMethod

/** The redirect page (3-DS): the provider's last page names the result in its last path segment. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestHiltApp::class)
class PaymentRedirectTest {

    /** Opens a GET redirect, then lets the provider's page at [landing] finish loading. */
    private fun redirect(landing: String): Activity {
        // A GET redirect carries no parameters, so the map is empty.
        val redirect = PaymentRedirect("https://pay.example/3ds", RedirectMethod.Get, emptyMap())
        val activity = Robolectric.buildActivity(PaymentRedirectActivity::class.java,
            PaymentRedirectActivity.createIntent(RuntimeEnvironment.getApplication(), redirect)).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webView)!!
        assertEquals("https://pay.example/3ds", shadowOf(webView).lastLoadedUrl)
        // Fires the WebView client callbacks for a finished load of the first page.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks()
        // The activity is expected to read the outcome from this URL's last path segment.
        webView.loadUrl(landing)
        // Runs the work the load posted to the main looper before the result is checked.
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun getOpensTheUrlAndASuccessPageEndsWithOk() {
        val activity = redirect("https://pay.example/result/order-SUCCESS")
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun aPendingPageStaysOpenAndFailureOrCancelEndCanceled() {
        // A pending landing is checked only for not finishing, not for a result code.
        assertFalse(redirect("https://pay.example/result/order-pending").isFinishing)
        // Each landing gets a fresh activity from redirect.
        for (landing in listOf("order-failure", "order-cancel")) {
            val activity = redirect("https://pay.example/result/$landing")
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
            assertEquals(true, activity.isFinishing)
        }
    }
}
