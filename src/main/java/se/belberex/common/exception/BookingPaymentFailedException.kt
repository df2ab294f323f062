/*
 * Booking error raised when payment could not be completed, with its cause.
 */
package se.belberex.common.exception

class BookingPaymentFailedException(cause: Throwable?) : BookingException(cause, "Could not complete payment")
