/*
 * Logs a failure loading the unfinished bookings count at error level, passing the throwable.
 */
package se.belberex.bookingmap.mvp

import logging.Logger

internal object LogUnfinishedCountError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.appLogger.error(error, "Error loading unfinished bookings count")
    }
}
