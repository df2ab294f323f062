/*
 * Puts the error into the message text through its toString instead of passing the throwable
 * itself.
 */
package se.belberex.bookingmap.mvp

import logging.Logger

internal object LogRecentBookingError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.appLogger.error("Error loading most recent done booking [$error]")
    }
}
