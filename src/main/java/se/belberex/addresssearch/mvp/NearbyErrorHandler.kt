/*
 * Error callback for loading nearby addresses: it logs every failure, but reports only errors that
 * are not IOException, wrapped in AddressSearchException.
 */
package se.belberex.addresssearch.mvp

import java.io.IOException
import logging.Logger
import se.belberex.common.exception.AddressSearchException
import app.taxi.CrashReporter

object NearbyErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.error(error, "Failed to get nearby addresses")
        if (error !is IOException) {
            CrashReporter.report(AddressSearchException(error))
        }
    }
}
