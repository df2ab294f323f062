/*
 * User deletion failure; the cause and message are optional, and a null message becomes empty.
 */
package se.belberex.common.exception

open class DeleteUserException(cause: Throwable? = null, message: String? = null) : Exception(message ?: "", cause)
