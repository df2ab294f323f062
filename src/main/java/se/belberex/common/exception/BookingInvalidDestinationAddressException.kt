/*
 * Booking error when the destination address is unknown, keeping the supplied cause.
 */
package se.belberex.common.exception

class BookingInvalidDestinationAddressException(cause: Throwable?) : BookingException(cause, "Destination address is unknown")
