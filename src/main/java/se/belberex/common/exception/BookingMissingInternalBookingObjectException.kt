/*
 * Booking error signalling a missing internal booking object, with the cause attached.
 */
package se.belberex.common.exception

class BookingMissingInternalBookingObjectException(cause: Throwable?) : BookingException(cause, "Internal booking object missing")
