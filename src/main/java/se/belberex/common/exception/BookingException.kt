/*
 * Base for booking failures; prepends "Booking error: " to the message and keeps the cause.
 */
package se.belberex.common.exception

open class BookingException(cause: Throwable? = null, message: String = "") : Exception("Booking error: " + message, cause)
