/*
 * Booking error rejecting a location that is not allowed as an intermediate stop.
 */
package se.belberex.common.exception

class BookingNotAllowedIntermediateStopException(cause: Throwable?) : BookingException(cause, "Location is not allowed as intermediate stop")
