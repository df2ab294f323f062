/*
 * Logs that accounts were fetched; neither the list nor its size is logged.
 */
package se.belberex.bookingmap.mvp

import logging.Logger

internal object LogAccountsFetched : (List<*>) -> Unit {
    override fun invoke(accounts: List<*>) {
        Logger.appLogger.info("fetched user accounts")
    }
}
