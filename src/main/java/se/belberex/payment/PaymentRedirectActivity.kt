/*
 * Opens a payment redirect in a WebView and finishes with a result based on where the page lands.
 * The PaymentRedirect comes from the extra that createIntent sets; without it the activity
 * finishes with RESULT_CANCELED at once. POST redirects send form-encoded parameters, and other
 * redirects simply load the URL. RedirectWebViewClient checks each finished page's URL. It
 * finishes with RESULT_OK on success, with RESULT_CANCELED on failure, cancel or a main-frame load
 * error, and otherwise keeps waiting.
 */
package se.belberex.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.binding.WebViewBinding
import logging.Logger
import se.belberex.entity.PaymentRedirect
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.util.Locale

class PaymentRedirectActivity : PaymentRedirectBaseActivity() {

    private lateinit var binding: WebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar()
        val intent = intent
        val redirection =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(EXTRA_REDIRECTION, PaymentRedirect::class.java)
            } else {
                intent.getParcelableExtra(EXTRA_REDIRECTION) as? PaymentRedirect
            }

        if (redirection == null) {
            finishCancelled()
        } else {
            // setupWebView replaces this plain client at once with RedirectWebViewClient.
            binding.webView.webViewClient = WebViewClient()
            setupWebView()
            // Only Post uses postUrl; any other method loads the URL with a plain loadUrl.
            if (redirection.method == PaymentRedirect.RedirectMethod.Post) {
                // The parameters are form-encoded and joined. For example, {a=1, b=2} becomes "a=1&b=2"
                // and is sent as UTF-8 bytes.
                val post = redirection.parameters.map {
                    "${URLEncoder.encode(it.key, "UTF-8")}=${URLEncoder.encode(it.value, "UTF-8")}"
                }.joinToString("&")
                binding.webView.postUrl(
                    redirection.url,
                    post.toByteArray()
                )
            } else {
                binding.webView.loadUrl(redirection.url)
            }

        }
    }

    private fun setupWebView() {
        // Settings and the client are in place before onCreate starts the first load, because
        // setupWebView runs before postUrl or loadUrl.
        binding.webView.webViewClient = RedirectWebViewClient(this)

        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setSupportMultipleWindows(true)
    }

    private fun finishCancelled() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun finishSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private class RedirectWebViewClient(activity: PaymentRedirectActivity) : WebViewClient() {

        /**
         * The client holds the activity only weakly, so it does not keep a finished activity
         * alive; once the activity is collected, the finish calls do nothing.
         */
        private val activityRef = WeakReference(activity)

        override fun onPageFinished(view: WebView, url: String) {
            // The status is the second dash-separated part of the last path segment
            val resultUrl = view.url
                ?.let { Uri.parse(it).lastPathSegment?.split("-")?.getOrNull(1) }
            Logger.info("redirect status: $resultUrl")
            val activity = activityRef.get()
            // Uses the WebView's current URL, not the url argument. Example: a last segment of
            // "order-Success" gives "Success", lowercased to "success", which finishes with
            // RESULT_OK. A segment "done" has no second part, gives null and matches no branch.
            // "pending" and unknown words leave the page open.
            when (resultUrl?.lowercase(Locale.getDefault())) {
                "success" -> activity?.finishSuccess()
                "pending" -> { /* ignored */ }
                "failure" -> activity?.finishCancelled()
                "cancel" -> activity?.finishCancelled()
            }
        }

        /**
         * A load error of the main page ends the flow with RESULT_CANCELED.
         */
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            Logger.info("onReceivedError: ${request.url}, $error")
            // Errors from subresources are only logged; only a main-frame error ends the flow.
            if (!request.isForMainFrame) return
            val activity = activityRef.get()
            activity?.finishCancelled()
        }
    }

    companion object {
        private const val EXTRA_REDIRECTION = "EXTRA_REDIRECTION"

        /**
         * Puts the redirect under EXTRA_REDIRECTION, the extra that onCreate reads.
         */
        fun createIntent(context: Context, redirection: PaymentRedirect) =
            Intent(context, PaymentRedirectActivity::class.java)
                .putExtra(EXTRA_REDIRECTION, redirection)
    }
}
