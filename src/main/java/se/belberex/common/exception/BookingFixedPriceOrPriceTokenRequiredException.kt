/*
 * Booking error when neither a fixed price nor a price token is given.
 */
package se.belberex.common.exception

class BookingFixedPriceOrPriceTokenRequiredException(cause: Throwable?) : BookingException(cause, "Fixed price or Price token is required for this booking")
