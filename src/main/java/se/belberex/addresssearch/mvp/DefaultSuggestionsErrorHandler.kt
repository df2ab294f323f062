/*
 * Error callback for loading default suggestions: it logs every failure and reports it wrapped in
 * AddressSearchException.
 */
package se.belberex.addresssearch.mvp

import logging.Logger
import se.belberex.common.exception.AddressSearchException
import app.taxi.CrashReporter

object DefaultSuggestionsErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.error(error, "Failed to load default suggestions")
        CrashReporter.report(AddressSearchException(error))
    }
}
