/*
 * Booking error when the departure address is unknown; the cause is handed to the base.
 */
package se.belberex.common.exception

class BookingInvalidDepartureAddressException(cause: Throwable?) : BookingException(cause, "Departure address is unknown")
