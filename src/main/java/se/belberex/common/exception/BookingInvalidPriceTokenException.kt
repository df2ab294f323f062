/*
 * Booking error when no price estimate exists for the given price token.
 */
package se.belberex.common.exception

class BookingInvalidPriceTokenException(cause: Throwable?) : BookingException(cause, "Price estimate for given price token not available")
