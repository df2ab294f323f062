/*
 * HTTP error with a server-supplied error ID; the timestamp is optional and kept private.
 */
package se.belberex.common.exception

open class KnownApiException(
    message: String,
    status: Int,
    private val timestamp: Long? = null,
    val errorId: String,
    cause: Throwable? = null
) : ApiException(status, message, cause)
