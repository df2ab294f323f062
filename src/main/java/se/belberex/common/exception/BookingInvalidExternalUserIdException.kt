/*
 * Booking error for failed authentication of an external user ID.
 */
package se.belberex.common.exception

class BookingInvalidExternalUserIdException(cause: Throwable?) : BookingException(cause, "External user authentication fail")
