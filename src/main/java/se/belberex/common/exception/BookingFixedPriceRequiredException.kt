/*
 * Booking error raised when a booking needs a fixed price that is absent.
 */
package se.belberex.common.exception

class BookingFixedPriceRequiredException(cause: Throwable?) : BookingException(cause, "Fixed price is required for this booking")
