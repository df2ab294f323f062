/*
 * Booking error signalling that the booking request object is missing.
 */
package se.belberex.common.exception

class BookingMissingBookingRequestObjectException(cause: Throwable?) : BookingException(cause, "Booking request object missing")
