/*
 * Booking error for failed user authentication; the message is prefixed "Booking error: ".
 */
package se.belberex.common.exception

class BookingInvalidUserIdException(cause: Throwable?) : BookingException(cause, "User authentication fail")
