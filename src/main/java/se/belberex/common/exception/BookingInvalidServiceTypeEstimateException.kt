/*
 * Booking error when the selected service type has no available price estimate.
 */
package se.belberex.common.exception

class BookingInvalidServiceTypeEstimateException(cause: Throwable?) : BookingException(cause, "Price estimate for the selected service type is not available")
