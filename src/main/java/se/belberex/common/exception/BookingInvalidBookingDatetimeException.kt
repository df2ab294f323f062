/*
 * Booking error for a pickup datetime that has already passed or is too far ahead.
 */
package se.belberex.common.exception

class BookingInvalidBookingDatetimeException(cause: Throwable?) : BookingException(cause, "The selected datetime has passed or too far from now")
