/*
 * API error for an unexpected status; the error body is appended, or "null" when absent.
 */
package se.belberex.common.exception

open class UnknownApiException(
    statusCode: Int,
    message: String,
    errorBody: String? = null,
    cause: Throwable? = null
) : ApiException(statusCode, message + " \n errorBody: \n $errorBody", cause)
