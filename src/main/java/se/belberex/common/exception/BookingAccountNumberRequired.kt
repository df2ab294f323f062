/*
 * Booking error raised when an account number is missing, wrapping the given cause.
 */
package se.belberex.common.exception

class BookingAccountNumberRequired(cause: Throwable?) : BookingException(cause, "Account number is required")
