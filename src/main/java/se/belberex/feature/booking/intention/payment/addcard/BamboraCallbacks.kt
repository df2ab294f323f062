/*
 * Acts as a bridge object called from a web page's JavaScript. Each event name is mapped to a
 * BamboraEvent. Success and failure run the given callbacks, and other known events are only
 * logged.
 */
package se.belberex.feature.booking.intention.payment.addcard

import android.webkit.JavascriptInterface
import logging.Logger

internal class BamboraCallbacks(
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit,
) {
    @JavascriptInterface
    fun onEvent(event: String, payload: Any?) {
        Logger.debug("Bambora event: $event, $payload")
        when (BamboraEvent.fromKey(event)) {
            BamboraEvent.Success -> onSuccess()
            BamboraEvent.Failure -> onFailure()
            else -> {
            }
        }
    }
}
