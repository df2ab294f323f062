/*
 * Remote access failure outside ApiException; as a RemoteAccessException it is also an
 * IOException.
 */
package se.belberex.common.exception

class UnknownRemoteAccessException(message: String, cause: Throwable?) :
        RemoteAccessException(message, cause)
