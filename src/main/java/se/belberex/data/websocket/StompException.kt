package se.belberex.data.websocket

/**
 * Encapsulates a exception that's related to a stomp transmission
 *
 * @param [message] the [String] describing the exception
 * @param [cause] the [Throwable] that caused the exception
 */
@Suppress("unused")
class StompException : Exception {
    /**
     * The two-argument form keeps the underlying error as the cause.
     */
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
