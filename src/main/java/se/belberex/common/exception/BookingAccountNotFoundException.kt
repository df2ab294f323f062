/*
 * Booking error for a user with no accounts; the message gains the booking prefix.
 */
package se.belberex.common.exception

class BookingAccountNotFoundException(cause: Throwable?) : BookingException(cause, "User doesn't have any accounts")
