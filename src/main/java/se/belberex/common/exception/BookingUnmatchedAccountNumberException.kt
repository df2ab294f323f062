/*
 * Booking error when none of the user's accounts match the requested account number.
 */
package se.belberex.common.exception

class BookingUnmatchedAccountNumberException(cause: Throwable?) : BookingException(cause, "User doesn't have any accounts matching request account number")
