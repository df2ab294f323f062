/*
 * Booking error when the origin and destination of a booking are the same.
 */
package se.belberex.common.exception

class BookingOriginSameAsDestinationException(cause: Throwable?) : BookingException(cause, "Booking origin and destination are the same")
