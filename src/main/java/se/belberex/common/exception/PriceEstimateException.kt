/*
 * Price estimate failure exposing an error ID; the message may be null.
 */
package se.belberex.common.exception

open class PriceEstimateException(val errorId: String, message: String?, cause: Throwable?) :
        Exception(message, cause)
