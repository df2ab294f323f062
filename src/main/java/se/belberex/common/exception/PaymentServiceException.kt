/*
 * Base payment-service error; the message is prefixed with a fixed phrase about contacting the
 * provider.
 */
package se.belberex.common.exception

open class PaymentServiceException(message: String, cause: Throwable?) :
        Exception("Exception thrown when contacting Bambora: $message", cause)
