/*
 * Booking error with the short message "Overloaded", wrapping the given cause.
 */
package se.belberex.common.exception

class BookingOverloadedException(cause: Throwable?) : BookingException(cause, "Overloaded")
