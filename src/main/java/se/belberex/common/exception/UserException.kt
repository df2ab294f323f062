/*
 * Open base for user errors that passes cause, message, status and errorId straight to
 * KnownApiException.
 */
package se.belberex.common.exception

open class UserException(
    cause: Throwable? = null,
    message: String = "",
    status: Int,
    errorId: String
): KnownApiException(
    message = message,
    status = status,
    errorId = errorId,
    cause = cause
)
