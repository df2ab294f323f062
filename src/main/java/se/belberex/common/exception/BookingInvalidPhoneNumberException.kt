/*
 * Booking error for a phone number in an incorrect format, with its cause.
 */
package se.belberex.common.exception

class BookingInvalidPhoneNumberException(cause: Throwable?) : BookingException(cause, "The phone number provided is not in a correct format")
