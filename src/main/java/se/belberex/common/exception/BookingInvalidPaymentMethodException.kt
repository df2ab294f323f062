/*
 * Booking error when a booking requires a payment method that is missing.
 */
package se.belberex.common.exception

class BookingInvalidPaymentMethodException(cause: Throwable?) : BookingException(cause, "Payment method is required for this booking")
