/*
 * Booking error using the given message, or "Service token is invalid" when the message is null.
 */
package se.belberex.common.exception

class BookingInvalidServiceTokenException(cause: Throwable?, message: String?) : BookingException(cause, message ?: "Service token is invalid")
