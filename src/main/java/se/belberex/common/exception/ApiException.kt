package se.belberex.common.exception

/**
 * An HTTP error, carrying the status code it was created with.
 */
sealed class ApiException(val statusCode: Int, message: String, cause: Throwable? = null) : RemoteAccessException("HTTP $statusCode - $message", cause)
