/*
 * Booking error when no taxi is available at the requested time.
 */
package se.belberex.common.exception

class BookingNoTaxiAvailableException(cause: Throwable?) : BookingException(cause, "No taxi available at specified time")
