/*
 * Failure sending a confirmation email, wrapping the given cause.
 */
package se.belberex.common.exception

class SendConfirmationEmailException(cause: Throwable?) : Exception("Error sending confirmation email", cause)
