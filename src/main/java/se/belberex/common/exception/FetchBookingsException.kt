/*
 * Open base for booking-fetch failures, prefixing "Fetch bookings error: " to the message.
 */
package se.belberex.common.exception

open class FetchBookingsException(cause: Throwable?, message: String = "") : Exception("Fetch bookings error: " + message, cause)
