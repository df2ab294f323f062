/*
 * Logs a failed service message fetch as a warning rather than an error, passing the throwable.
 */
package se.belberex.bookingmap.mvp

import logging.Logger

internal object LogServiceMessagesError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.appLogger.warning(error, "Failed to fetch service messages")
    }
}
