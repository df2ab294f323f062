package se.belberex.common.exception

// For 404 status code.
class NotFoundException(
    message: String,
    timestamp: Long?,
    errorId: String
) : KnownApiException(message, 404, timestamp, errorId)
