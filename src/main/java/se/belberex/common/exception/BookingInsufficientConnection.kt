/*
 * Booking error reporting an insufficient internet connection, with the underlying cause attached.
 */
package se.belberex.common.exception

class BookingInsufficientConnection(cause: Throwable?) : BookingException(cause, "Insufficient internet connection")
