/*
 * Turns known API errors into activation or user exceptions by matching error id strings, falling
 * back to wrapping the original error.
 */
package app.mapping

import se.belberex.common.exception.ActivationException
import se.belberex.common.exception.InvalidOTPException
import se.belberex.common.exception.TooManyIncorrectOTPException
import se.belberex.common.exception.TooManyRequestsOTPException
import se.belberex.common.exception.UserEmailExistsException
import se.belberex.common.exception.UserException

fun se.belberex.common.exception.KnownApiException.toActivationException(): ActivationException {
    // Each OTP error id yields a new exception instance; unmatched ids keep the API error as
    // cause.
    return when (errorId) {
        "INVALID_OTP" -> InvalidOTPException()
        "TOO_MANY_OTP_FAILED_ATTEMPTS" -> TooManyIncorrectOTPException()
        "TOO_MANY_OTP_RESEND_REQUESTS" -> TooManyRequestsOTPException()
        else -> ActivationException(this)
    }
}

fun se.belberex.common.exception.KnownApiException.toUserException(): UserException {
    // Email conflicts carry only status and id; other errors also keep the API error as cause.
    return if (errorId == "USER_EMAIL_EXISTS") {
        UserEmailExistsException(statusCode, errorId)
    } else {
        UserException(
            cause = this,
            status = statusCode,
            errorId = errorId
        )
    }
}
