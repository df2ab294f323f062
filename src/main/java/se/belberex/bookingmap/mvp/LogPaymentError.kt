/*
 * Logs a failure to get the current payment method at error level, passing the throwable.
 */
package se.belberex.bookingmap.mvp

import logging.Logger

internal object LogPaymentError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.appLogger.error(error, "Error getting current payment")
    }
}
