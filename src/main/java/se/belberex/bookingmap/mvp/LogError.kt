/*
 * Logs any throwable through the app logger with no extra message.
 */
package se.belberex.bookingmap.mvp

import logging.Logger

internal object LogError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.appLogger.error(error)
    }
}
