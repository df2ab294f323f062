/*
 * Handles a failure to load the user and payment method. It logs the error first, then wraps it in
 * BookingMapException for the crash reporter.
 */
package se.belberex.bookingmap.mvp

import logging.Logger
import app.taxi.CrashReporter
import se.belberex.bookingmap.BookingMapFragment

private object UserPaymentErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.appLogger.error(error, "Unable to load user and payment method")
        val exception = BookingMapFragment.BookingMapException(error)
        CrashReporter.report(exception)
    }
}
