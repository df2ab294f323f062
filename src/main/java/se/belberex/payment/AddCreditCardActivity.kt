/*
 * Shows a web page, built from a bundled HTML template, where the user registers a card, and turns
 * the page's success or failure events into the activity result. On a fresh start it clears
 * cookies and then asks the presenter for the user. A guest is sent to the profile screen first; a
 * signed-in user leads the presenter to load payment. The token from onTokenReceived goes into the
 * page with the user id. Script events arrive in onEvent: success finishes after two seconds, and
 * failure restarts the flow after ten. An attempt count is read from the user data repository,
 * counted per page load, written back on failure, and reset on success.
 */
package se.belberex.payment

import analytics.Analytics
import analytics.AnalyticsEvent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import config.BamboraEnvironment
import app.taxi.CrashReporter
import app.ui.binding.WebPageBinding
import app.payment.PaymentEvent
import app.di2.registerForResult
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import payment.flow.PaymentPresenter
import payment.flow.PaymentView2
import app.booking4.UserDataRepository
import se.belberex.R
import se.belberex.entity.User
import se.belberex.profile.ProfileLandingPageActivity
import java.io.InputStreamReader
import java.util.Locale

class AddCreditCardActivity :  AddCreditCardBaseActivity(), PaymentView2 {

    @Inject
    lateinit var presenter: PaymentPresenter

    @Inject
    lateinit var bamboraEnvironment: BamboraEnvironment

    @Inject
    lateinit var analytics: Analytics

    /**
     * Set once a guest is sent to the profile screen, and written to the saved state.
     */
    private var hasRequestedLogin = false
    /**
     * Posts the delayed finish and reload on the main looper; onPause removes every pending
     * callback, so a finish or reload posted before pausing never runs.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private lateinit var binding: WebPageBinding
    private var user : User? = null
    private var isPaymentPending = false

    @Inject
    lateinit var userDataRepository: UserDataRepository

    /**
     * If the profile screen returns OK, the user is loaded again to continue; any other code
     * becomes this activity's result and the activity closes.
     */
    private val resultLauncher = registerForResult {
        if (it.resultCode == RESULT_OK) {
            requestUser()
        } else {
            setResult(it.resultCode)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter.setCallback(this)
        // On a first start there is no bundle, so restoreState receives null.
        presenter.restoreState(
            savedInstanceState?.let {
                if (Build.VERSION.SDK_INT > 33) {
                    it.getParcelable(STATE_PRESENTER_STATE, Parcelable::class.java)
                } else {
                    it.getParcelable(STATE_PRESENTER_STATE)
                }
            }
        )

        binding = WebPageBinding.inflate(layoutInflater)

        setContentView(binding.root)
        setupInjection()
        configureWebView()

        // Only a fresh start begins loading here; after recreation no new load is started in
        // onCreate.
        if (savedInstanceState == null) {
            showProgress()
            // The user is requested only inside the completion callback, so loading starts after
            // all cookies are gone.
            CookieManager.getInstance().removeAllCookies {
                requestUser()
            }
        }

        // The stored count is read asynchronously; loadCashierPage adds one per load and a failure
        // writes the current value back.
        lifecycleScope.launch {
            attemptCount = userDataRepository.getCardRegistrationAttemptsCount().toInt()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.pause()
    }

    /**
     * Wraps the error so crash reports show where it came from, then closes with no result set
     * here.
     */
    override fun onError(throwable: Throwable) {
        CrashReporter.record(AddCreditCardException(throwable))
        finish()
    }

    // Called from java script
    @JavascriptInterface
    fun onEvent(event: String, value: Any?) {
        // The page calls this through the "Android" interface registered in configureWebView;
        // event keys other than Success and Failure are only logged.
        Logger.log("Bambora event: $event, $value")

        when (event) {
            PaymentEvent.Success.key -> {
                handlePaymentSucceeded()
            }
            PaymentEvent.Failure.key -> {
                handlePaymentFailed()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.stop()
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        presenter.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(STATE_PRESENTER_STATE, presenter.saveState())
        outState.putBoolean(STATE_HAS_REQUESTED_LOGIN, hasRequestedLogin)
    }

    /**
     * The token is used as the cashier session id; the user must already be set by onUserLoaded.
     */
    override fun onTokenReceived(token: String) {
        hideProgress()
        loadCashierPage(userId = user?.userId!!, sessionId = token)
    }

    private class AddCreditCardException(throwable: Throwable) : Exception(throwable)

    override fun onUserLoaded(user: User?) {
        this.user = user

        /**
         * A null user shows the network error dialog, which finishes the activity when dismissed.
         */
        if (user == null) {
            showNetworkError()
        } else if (user.isGuest) {
            hideProgress()
            hasRequestedLogin = true
            resultLauncher.launch(ProfileLandingPageActivity.createIntent(this))
        } else {
            presenter.loadPayment()
        }
    }


    private fun configureWebView() {
        // Script and the "Android" interface must both be enabled for the handlers written by
        // buildCashierHtml to reach onEvent.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings.setSupportMultipleWindows(true)
        binding.webView.addJavascriptInterface(this, "Android")
    }

    private fun handlePaymentFailed() {
        // The result is set to canceled at once, so leaving during the wait returns canceled.
        setResult(RESULT_CANCELED)
        reportPaymentPending()

        // Delay and reload the cashier page
        mainHandler.postDelayed({
            // After 10,000 ms, history is cleared and the flow restarts by loading the user again,
            // which leads to a new token and a new page.
            binding.webView.clearHistory()

            isPaymentPending = false
            requestUser()
        }, 10_000)
    }

    private fun handlePaymentSucceeded() {
        // The result is OK, the count is reset, and the activity finishes 2,000 ms later unless it
        // is paused first.
        setResult(RESULT_OK)
        resetAndReportPaid()
        postFinishDelayed(2_000)
    }

    private fun requestUser() {
        presenter.loadUser()
    }

    private fun showNetworkError() {
        binding.webView.visibility = View.INVISIBLE
        hideProgress()
        val alert = getString(R.string.dibs_network_error)
        showErrorDialog(alert) { finish() }
    }

    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun loadCashierPage(userId: Long, sessionId: String) {
        val cashierPage =
            buildCashierHtml(
                environment = bamboraEnvironment.environment,
                merchantId = bamboraEnvironment.merchantId,
                userId = userId,
                sessionId = sessionId
            )

        binding.webView.loadDataWithBaseURL(
            bamboraEnvironment.baseUrl,
            cashierPage,
            "text/html",
            "utf-8",
            null
        )

        // Each page load counts as one registration attempt.
        incrementAttemptCount()
    }

    private fun buildCashierHtml(
        environment: String,
        merchantId: String,
        userId: Long,
        sessionId: String,
        amount: Int = 0
    ): String {
        // "sv" maps to "sv_SE"; any other language, for example "de", maps to "en_US".
        val locale = if (Locale.getDefault().language == "sv") "sv_SE" else "en_US"
        // Builds one entry per PaymentEvent, joined by ", "; keys a and b give "a: data =>
        // Android.onEvent('a', data), b: data => Android.onEvent('b', data)".
        val events = PaymentEvent.values().joinToString(", ") { event ->
            "${event.key}: data => Android.onEvent('${event.key}', data)"
        }

        // String.format fills the template in this order: environment, merchant id, user id,
        // session id, amount (0 by default), locale, events. The template's placeholders must
        // match that order and those types.
        return InputStreamReader(assets.open("bambora-cashier.html")).use {
            it.readText().format(
                environment,
                merchantId,
                userId,
                sessionId,
                amount,
                locale,
                events
            )
        }
    }

    private fun showErrorDialog(alert: String, onDismissListener: () -> Unit) {
        // The close button has no action of its own; dismissal in any way runs the listener.
        MaterialAlertDialogBuilder(this)
            .setTitle(null)
            .setMessage(alert)
            .setPositiveButton(R.string.dibs_close, null)
            .setOnDismissListener { onDismissListener() }
            .show()
    }

    private var attemptCount = 0

    private fun reportPaymentPending() {
        // Tracks a failed attempt and writes the current count to the repository.
        analytics.track(AnalyticsEvent.AddCardEvent(success = false))
        lifecycleScope.launch {
            userDataRepository.setCardRegistrationAttemptsCount(attemptCount)
        }
    }

    private fun resetAndReportPaid() {
        // Tracks success, then writes a count of zero to the repository.
        analytics.track(AnalyticsEvent.AddCardEvent(success = true))
        attemptCount = 0
        lifecycleScope.launch {
            userDataRepository.setCardRegistrationAttemptsCount(attemptCount)
        }
    }


    private fun incrementAttemptCount() {
        attemptCount++
    }

    private fun postFinishDelayed(delayInMs: Int) {
        mainHandler.postDelayed({
            finish()
        }, delayInMs.toLong())
    }

    companion object {
        private const val STATE_PRESENTER_STATE = "STATE_PRESENTER_STATE"
        private const val STATE_HAS_REQUESTED_LOGIN = "STATE_HAS_REQUESTED_LOGIN"
    }
}
