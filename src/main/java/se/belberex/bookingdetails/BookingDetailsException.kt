/*
 * Wraps any throwable as the cause of a new exception.
 */
package se.belberex.bookingdetails

class BookingDetailsException(
    throwable: Throwable,
) : Exception(throwable)
