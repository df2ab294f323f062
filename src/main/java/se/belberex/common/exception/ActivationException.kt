/*
 * Base activation failure whose message is passed through with no prefix.
 */
package se.belberex.common.exception

open class ActivationException(cause: Throwable? = null, message: String = "") : Exception(message, cause)
