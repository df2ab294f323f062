/*
 * Drives the payment-method screens in Robolectric against a stub server, with a new user signed
 * up through the app graph at the start of each test. Each test builds an activity and then polls
 * with until, which runs the main looper, until the asynchronous loads reach the list. Each then
 * checks both the screen and the stub. The row and accounts helpers read the list through its
 * PaymentMethodAdapter. row scrolls a matching item into view so that a view holder exists for it,
 * and accounts gives only the account numbers. The tests cover listing, selecting and adding an
 * account, deleting from the profile's edit list, the card page's reloads, and the loading row
 * shown after a card is added.
 */
package se.belberex.payment

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.webkit.RoboCookieManager
import android.webkit.ValueCallback
import android.webkit.WebView
import org.robolectric.shadows.ShadowCookieManager
import androidx.appcompat.app.AlertDialog
import java.util.concurrent.TimeUnit
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import payment.EditPaymentFragment
import se.belberex.profile.ProfileLandingPageActivity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.booking4.UserAccountService
import app.payment.AddItem
import app.payment.PaymentMethodAdapter
import app.payment.PaymentMethodItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import se.belberex.R
import se.belberex.entity.PayInCar
import se.belberex.entity.TSABAccount
import se.belberex.graph
import se.belberex.signUpOnGraph
import se.belberex.stubs.server.StubServer

/** The payment-methods screens under the real Application and graph, for a user signed up on the stub server. */
@RunWith(RobolectricTestRunner::class)
class PaymentScreenTest {
    /**
     * Port 0 lets the server take any free port, which the tests read back through port(). JUnit
     * creates a new instance for each test, so each test gets its own server.
     */
    private val server = StubServer.start(0)

    /**
     * Stops this test's server whether the test passed or failed.
     */
    @After
    fun tearDown() = server.stop()

    /** Signs a user up on the stub as the sign-up screens do, with company account 1001 added on the stub; its id. */
    private fun signUp(phone: String): Long = signUpOnGraph(server, phone).userId.also {
        // runBlocking makes the account exist on the stub before signUp returns, and so before any
        // screen is built; it is the new user's id from also.
        runBlocking { graph<UserAccountService>("userAccountService").addAccount(it, 1001, "HEMLIGT1") }
    }

    /**
     * The loop runs the queued main-looper work and then sleeps 20 ms, so background calls can
     * post their results. On timeout it returns without failing, so each caller asserts
     * afterwards. With the default of 10 s there are at most about 500 rounds.
     */
    private fun until(seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /**
     * The !! makes the test fail at once if the current screen has no such list.
     */
    private fun FragmentActivity.list(): RecyclerView = findViewById<RecyclerView>(R.id.recyclerView)!!

    /**
     * Account and card rows are matched on their payment method, while other rows, such as
     * AddItem, are matched as they are. If nothing matches, the index is -1 and no view holder is
     * found.
     */
    private fun RecyclerView.row(match: (Any?) -> Boolean): View {
        val items = (adapter as PaymentMethodAdapter).items
        val index = items.indexOfFirst { match(if (it is PaymentMethodItem) it.paymentMethod else it) }
        // RecyclerView binds only rows on screen, so the row is scrolled to first, and the looper
        // is idled so the layout pass creates its holder.
        scrollToPosition(index)
        ShadowLooper.idleMainLooper()
        return findViewHolderForAdapterPosition(index)!!.itemView
    }

    /**
     * The numbers come in adapter order. An adapter that is not yet set, or is of another type,
     * gives an empty list, so until can poll before the list exists.
     */
    private fun RecyclerView.accounts() = (adapter as? PaymentMethodAdapter)?.items.orEmpty()
        .mapNotNull { ((it as? PaymentMethodItem)?.paymentMethod as? TSABAccount)?.number }

    /**
     * A phone-sized screen of 411 by 891 dp gives the dialog's fields real measured heights for
     * the layout check below.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theListShowsTheStubsMethodsATapSelectsAndTheDialogAddsAnAccount() {
        signUp("+46735550601")
        val activity = Robolectric.buildActivity(PaymentActivity::class.java,
            PaymentActivity.createIntent(RuntimeEnvironment.getApplication(), true)).setup().get()
        val list = activity.list()
        // The stub's accounts arrive asynchronously after setup, so the list starts empty.
        until { list.accounts().isNotEmpty() }
        // Only the account that signUp added is listed at first.
        assertEquals(listOf(1001L), list.accounts())
        assertTrue((list.adapter as PaymentMethodAdapter).items.any { it is PaymentMethodItem && it.paymentMethod == PayInCar })

        // A tap on the account row makes it the adapter's selected item, and indexOfSelected is
        // its index in items.
        list.row { it is TSABAccount }.performClick()
        assertEquals(1001L, ((list.adapter as PaymentMethodAdapter).items[(list.adapter as PaymentMethodAdapter).indexOfSelected()]
            as PaymentMethodItem).paymentMethod.let { (it as TSABAccount).number })

        // The add-account row opens the dialog; the password goes to the stub upper-cased, as account 1003 expects.
        list.row { it is AddItem && it.stringResource == R.string.add_account }.findViewById<TextView>(R.id.label_add_payment)!!.performClick()
        // Idling lets the dialog fragment transaction commit before it is looked up.
        ShadowLooper.idleMainLooper()
        // The dialog is a child of the activity's only fragment; either single() fails if more
        // than one fragment is present.
        val dialog = activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as AddAccountDialogFragment
        val view = dialog.requireView()
        // On a phone-size screen every field of the form is laid out on screen with its own height.
        for (id in listOf(R.id.toolbar, R.id.title, R.id.searchInput, R.id.emailInput, R.id.hintText, R.id.submitButton))
            // getGlobalVisibleRect returns false when no part of the view is on screen, so this
            // fails for a field that is pushed off screen or collapsed.
            assertTrue(view.findViewById<View>(id)!!.let { it.height > 0 && it.getGlobalVisibleRect(Rect()) })
        view.findViewById<TextView>(R.id.searchInput)!!.text = "1003"
        view.findViewById<TextView>(R.id.emailInput)!!.text = "ost2025"
        // The submit button is an included layout, and its clickable part is the inner
        // actionButton.
        view.findViewById<View>(R.id.submitButton)!!.findViewById<View>(R.id.actionButton)!!.performClick()
        until { list.accounts().size == 2 }
        // The numbers are sorted, because the order of the rows is not under test.
        assertEquals(listOf(1001L, 1003L), list.accounts().sorted())
    }

    @Test
    fun theProfileOpensTheEditListWhoseDeleteRemovesTheAccountOnTheStub() {
        // The id is kept so the stub can be asked directly after the delete.
        val userId = signUp("+46735550602")
        val activity = Robolectric.buildActivity(ProfileLandingPageActivity::class.java).setup().get()
        // The payment button shows only once the profile has loaded, so it is not clicked before
        // then.
        until { activity.findViewById<View>(R.id.paymentButton)?.isShown == true }
        activity.findViewById<View>(R.id.paymentButton)!!.performClick()
        ShadowLooper.idleMainLooper()
        // The click adds EditPaymentFragment under this tag; it holds the same recyclerView id
        // that list() finds.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("EditPaymentFragment") is EditPaymentFragment)
        val list = activity.list()
        until { list.accounts().isNotEmpty() }

        // The delete icon asks for confirmation in an AlertDialog, and its positive button goes
        // ahead.
        list.row { it is TSABAccount }.findViewById<View>(R.id.icon_delete)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { list.accounts().isEmpty() }
        assertEquals(emptyList<Any>(), list.accounts())
        // The account must be gone on the stub too, not only from the adapter.
        assertEquals(emptyList<Any>(), runBlocking { graph<UserAccountService>("userAccountService").getAccounts(userId) })
    }

    @Test
    fun addCardLoadsTheCashierPageWithTheStubsSessionReloadsItAfterAFailureAndEndsOkOnSuccess() {
        val userId = signUp("+46735550603")
        // Android answers removeAllCookies later on the UI thread (the screen has started by then); Robolectric's store answers at once.
        ShadowCookieManager::class.java.getDeclaredField("cookieManager").apply { isAccessible = true }.set(null, object : RoboCookieManager() {
            override fun removeAllCookies(callback: ValueCallback<Boolean>?) {
                super.removeAllCookies { done -> Handler(Looper.getMainLooper()).post { callback?.onReceiveValue(done) } }
            }
        })
        val activity = Robolectric.buildActivity(AddCreditCardActivity::class.java).setup().get()
        val web = shadowOf(activity.findViewById<WebView>(R.id.webView)!!)
        // The page is loaded with loadDataWithBaseURL once the stub's session has come back.
        until { web.lastLoadDataWithBaseURL != null }
        val first = web.lastLoadDataWithBaseURL!!
        // The base URL is this test's stub address, port included.
        assertEquals("http://localhost:${server.port()}/", first.baseUrl)
        assertTrue(first.data.contains("data-user=\"$userId\""))
        assertTrue(first.data.contains("failure: data => Android.onEvent('failure', data)"))
        // The session is a 36-character lowercase hex id with dashes. It is captured to show that
        // the reload asks for a new one.
        val session = Regex("data-session=\"([0-9a-f-]{36})\"").find(first.data)!!.groupValues[1]

        // onEvent is called as the page's JavaScript bridge would call it.
        activity.onEvent("failure", null)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        // Ten seconds of looper time let any delayed reload that was posted after the failure run.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        // The !== check compares references, so any new load counts, even one with the same
        // content.
        until { web.lastLoadDataWithBaseURL !== first }
        assertTrue(!web.lastLoadDataWithBaseURL!!.data.contains(session))

        activity.onEvent("success", null)
        // The success result replaces the earlier cancel.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Two seconds of looper time let a delayed finish run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun afterTheCashierPageReturnsTheListPollsTheCardProviderWithALoadingRowUntilItGivesUp() {
        signUp("+46735550604")
        val controller = Robolectric.buildActivity(PaymentActivity::class.java,
            PaymentActivity.createIntent(RuntimeEnvironment.getApplication(), true)).setup()
        val activity = controller.get()
        val list = activity.list()
        until { list.accounts().isNotEmpty() }
        list.row { it is AddItem && it.stringResource == R.string.add_card }.findViewById<TextView>(R.id.label_add_payment)!!.performClick()
        // The add-card row starts AddCreditCardActivity for a result, and taking it here removes
        // it from the queue.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AddCreditCardActivity::class.java.name, started.intent.component!!.className)

        // The result is delivered while the list is stopped and is followed by a restart, as it is
        // when the user comes back from the card page.
        controller.pause().stop()
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        controller.restart().resume()
        // A PaymentMethodItem with a null method is the loading row.
        val loadingRow = { (list.adapter as PaymentMethodAdapter).items.any { it is PaymentMethodItem && it.paymentMethod == null } }
        until(done = loadingRow)
        assertTrue(loadingRow())
        // The card provider stand-in stores no card: after ten tries a second apart the row goes.
        until(15) { !loadingRow() }
        assertTrue(!loadingRow())
    }
}
