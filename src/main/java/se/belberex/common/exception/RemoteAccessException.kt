package se.belberex.common.exception

import java.io.IOException

// Common base class for the remote access exceptions:
// ApiException and UnknownRemoteAccessException.
sealed class RemoteAccessException(message: String, cause: Throwable?) : IOException(message, cause)
