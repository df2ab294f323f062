/*
 * Booking error carrying a caller-supplied message; the cause is optional and null by default.
 */
package se.belberex.common.exception

class BookingCancellationException(message: String, cause: Throwable? = null) : BookingException(cause, message)
