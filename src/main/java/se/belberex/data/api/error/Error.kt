/*
 * Turns an API error body into a typed exception by HTTP status, so callers can catch 404 and 412
 * on their own; every other status becomes the generic type with the cause attached.
 */
package se.belberex.data.api.error

import se.belberex.common.exception.KnownApiException
import se.belberex.common.exception.NotFoundException
import se.belberex.common.exception.PreconditionFailedException
import se.belberex.data.api.entity.ApiError

fun ApiError.asKnownApiException(cause: Throwable? = null): KnownApiException = when (status) {
    404 -> NotFoundException(message, timestamp, error)
    412 -> PreconditionFailedException(message, timestamp, error)
    else -> KnownApiException(message, status, timestamp, error, cause)
}
