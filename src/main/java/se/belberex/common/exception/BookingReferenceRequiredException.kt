/*
 * Booking error when the payment reference required by a booking is missing.
 */
package se.belberex.common.exception

class BookingReferenceRequiredException(cause: Throwable?) : BookingException(cause, "Booking payment reference is required but missing")
