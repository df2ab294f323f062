/*
 * Handles a booking load failure by wrapping it in BookingMapException, reporting that to the
 * crash reporter, then logging the original error.
 */
package se.belberex.bookingmap.mvp

import logging.Logger
import app.taxi.CrashReporter
import se.belberex.bookingmap.BookingMapFragment

internal object LoadBookingErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val exception = BookingMapFragment.BookingMapException(error)
        CrashReporter.report(exception)
        Logger.appLogger.error(error, "Error loading booking from DataManager")
    }
}
