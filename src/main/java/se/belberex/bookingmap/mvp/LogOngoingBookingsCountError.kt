/*
 * Logs a failure of the ongoing bookings count at error level, passing the throwable.
 */
package se.belberex.bookingmap.mvp

import logging.Logger

internal object LogOngoingBookingsCountError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.appLogger.error(error, "Error loading ongoing bookings count")
    }
}
