/*
 * Booking error when the address or pickup time differs from those the price estimate used.
 */
package se.belberex.common.exception

class BookingAddressOrTimeMismatchWithPriceEstimateException(cause: Throwable?) : BookingException(cause, "Booking address or pickup time is not matched with address or pickup time in price estimation")
