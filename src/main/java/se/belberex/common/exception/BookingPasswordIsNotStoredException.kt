/*
 * Booking error raised when the user's stored account has no password stored with it.
 */
package se.belberex.common.exception

class BookingPasswordIsNotStoredException(cause: Throwable?) : BookingException(cause, "User has a ACME account stored, but no password is stored for it")
