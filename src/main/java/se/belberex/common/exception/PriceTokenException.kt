/*
 * Price token failure; the message is prefixed with "Payment token exception: ".
 */
package se.belberex.common.exception

class PriceTokenException(message: String, cause: Throwable?) :
        Exception("Payment token exception: $message", cause)
