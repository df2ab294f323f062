/*
 * Full-screen web page that shows one of three terms documents. The companion's intent builders
 * store a type code in an extra, and onCreate maps that code to a title and a URL string that a
 * WebView loads. TermsWebViewClient reports back through the companion. A failure of the main URL
 * shows an error dialog, and dismissing that dialog finishes the activity. Any finished page hides
 * the progress indicator. Scrolling toggles the header's activated state, and onCreate and finish
 * set the open and close transitions.
 */
package se.belberex.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import logging.Logger
import app.res2.AttrIds
import app.res2.StringRes
import app.ui.binding.WebLoaderBinding
import java.lang.ref.WeakReference

class TermsActivity : se.belberex.activities.TermsActivityBase() {

    /**
     * The activity is held weakly, so a WebView callback that arrives after the activity is gone
     * finds nothing and does nothing.
     */
    private class TermsWebViewClient(
        activity: TermsActivity,
        private val url: String
    ) : WebViewClient() {
        private val activityRef = WeakReference<TermsActivity>(activity)

        /**
         * This overload reports the failing URL as a string. Only a failure of the terms page
         * itself counts as a load failure, not a failure of one of its resources.
         */
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            if (url == failingUrl) {
                notifyLoadFailed()
            }
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            // Errors for images, scripts and other resources carry different URLs and are ignored
            // here.
            if (url == request.url.toString()) {
                notifyLoadFailed()
            }
        }

        private fun notifyLoadFailed() {
            activityRef.get()?.let {
                onPageLoadFailed(it)
            }
        }

        /**
         * This fires for every finished page, whether or not it matches url.
         */
        override fun onPageFinished(view: WebView, url: String) {
            activityRef.get()?.let {
                onPageLoadFinished(it)
            }
        }

        /**
         * An HTTP error status for the terms page, such as 404, is handled the same way as a
         * network failure.
         */
        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            if (url == request.url.toString()) {
                notifyLoadFailed()
            }
        }

        /**
         * Returning true claims every navigation. mailto links go to a mail app through
         * ACTION_SENDTO, and every other URL loads in this same WebView instead of leaving for a
         * browser.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

            if(url.startsWith("mailto:")) {
                activityRef.get()?.let {
                    val emailIntent: Intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))


                    try {
                        it.startActivity(emailIntent)
                    } catch (e: ActivityNotFoundException) {
                        // If no mail app is installed, the failure is only logged and the page
                        // stays as it is.
                        Logger.e(e, "Mail activity not found")
                    }

                }
                return true
            }

            view.loadUrl(url)
            return true
        }


    }

    companion object {
        /**
         * The extra key and type codes are shared by the intent builders and onCreate.
         */
        private const val EXTRA_TERMS_TYPE = "EXTRA_TERMS_TYPE"
        private const val TERMS_TYPE_PAYMENT = 1
        private const val TERMS_TYPE_PRIVACY_POLICY = 2
        private const val TERMS_TYPE_GENERAL = 3

        private fun updateScrollIndicator(
            activity: TermsActivity,
            view: View,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
            // The scroll offsets are not used. canScrollVertically(-1) is true once the view has
            // scrolled down from the top, and that activates the header.
            val canScrollVertically = view.canScrollVertically(-1)
            activity.binding.header.root.isActivated = canScrollVertically
        }

        /**
         * Any dismissal of the error dialog closes the activity, whether by the button, back or an
         * outside tap, because there is no page to show.
         */
        private fun onErrorDialogDismissed(activity: TermsActivity, di: DialogInterface) {
            activity.finish()
        }

        fun createGeneralIntent(context: Context): Intent {
            return Intent(context, TermsActivity::class.java)
                .putExtra(EXTRA_TERMS_TYPE, TERMS_TYPE_GENERAL)
        }

        fun createPaymentIntent(context: Context): Intent {
            return Intent(context, TermsActivity::class.java)
                .putExtra(EXTRA_TERMS_TYPE, TERMS_TYPE_PAYMENT)
        }

        fun createPrivacyPolicyIntent(context: Context): Intent {
            return Intent(context, TermsActivity::class.java)
                .putExtra(EXTRA_TERMS_TYPE, TERMS_TYPE_PRIVACY_POLICY)
        }

        private fun onNavigateUpClicked(activity: TermsActivity, view: View) {
            activity.finish()
        }

        fun onPageLoadFailed(activity: TermsActivity) {
            activity.showErrorDialog()
        }

        fun onPageLoadFinished(activity: TermsActivity) {
            activity.hideProgress()
        }
    }


    private fun showErrorDialog() {
        // WebView callbacks can arrive after the activity has begun finishing. A dialog cannot be
        // shown on a finishing or destroyed activity, so both methods do nothing in that case.
        if (!isFinishing && !isDestroyed) {
            // Hiding both the spinner and the WebView leaves only the dialog on screen.
            binding.progress.visibility = View.GONE
            binding.webview.visibility = View.GONE
            MaterialAlertDialogBuilder(this)
                .setMessage(StringRes.terms_load_error)
                .setNegativeButton(StringRes.error_dialog_button, null)
                .setOnDismissListener { di -> onErrorDialogDismissed(this, di) }
                .show()
        }
    }

    private fun hideProgress() {
        if (!isFinishing && !isDestroyed) {
            binding.progress.visibility = View.GONE
        }
    }

    private lateinit var binding: WebLoaderBinding

    /**
     * Navigating up and dismissing the error dialog both go through finish, so they share the
     * close animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(AttrIds.close_enter, AttrIds.close_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(AttrIds.open_enter, AttrIds.open_exit)
        binding = WebLoaderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.footer.root.setNavigationOnClickListener { view ->
            onNavigateUpClicked(this, view)
        }
        // The default value and the else branch both choose the general terms, so a missing extra
        // or an unknown code still shows a page.
        val intentExtra = intent?.getIntExtra(EXTRA_TERMS_TYPE, TERMS_TYPE_GENERAL)
        val (titleId, linkId) = when (intentExtra) {
            TERMS_TYPE_PAYMENT -> StringRes.terms_payment_title to StringRes.terms_payment_url
            TERMS_TYPE_PRIVACY_POLICY -> StringRes.terms_privacy_title to StringRes.terms_privacy_url
            TERMS_TYPE_GENERAL -> StringRes.terms_general_title to StringRes.terms_general_url
            else -> StringRes.terms_general_title to StringRes.terms_general_url
        }
        binding.titleText.setText(titleId)
        val webView = binding.webview

        binding.webview.loadUrl(getString(linkId))

        // The client receives the resolved URL, so its error checks compare against the same
        // string that was loaded.
        webView.setWebViewClient(TermsWebViewClient(this, getString(linkId)))

        webView.setWebChromeClient(WebChromeClient())
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.domStorageEnabled = true
        webView.loadUrl(getString(linkId))
        webView.setOnScrollChangeListener { view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            updateScrollIndicator(this, view, scrollX, scrollY, oldScrollX, oldScrollY)
        }
    }
}
