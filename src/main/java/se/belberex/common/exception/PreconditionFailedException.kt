/*
 * Known API error fixed to status 412, carrying an error ID and a timestamp.
 */
package se.belberex.common.exception

class PreconditionFailedException(
    message: String,
    timestamp: Long?,
    errorId: String
) : KnownApiException(message, 412, timestamp, errorId)
