/*
 * Logs a fixed error line when fetching user accounts fails; the throwable is not passed.
 */
package se.belberex.bookingmap.mvp

import logging.Logger

internal object LogAccountsError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.appLogger.error("Failed to fetch user accounts")
    }
}
