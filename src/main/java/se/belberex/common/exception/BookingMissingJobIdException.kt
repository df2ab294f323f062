/*
 * Booking error for a booking without a job ID; the cause defaults to null.
 */
package se.belberex.common.exception

class BookingMissingJobIdException(cause: Throwable? = null) : BookingException(cause, "Booking is missing job ID")
