/*
 * Booking error for a missing destination, wrapping whatever cause the caller passes.
 */
package se.belberex.common.exception

class BookingDestinationRequiredException(cause: Throwable?) : BookingException(cause, "Booking destination is required but missing")
