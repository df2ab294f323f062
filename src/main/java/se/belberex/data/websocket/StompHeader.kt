package se.belberex.data.websocket

/**
 * One "name:value" line of a STOMP frame.
 */
internal data class StompHeader(val name: String, val value: String) {
    companion object {
        fun withAcceptVersion(version: String) = StompHeader("accept-version", version)
    }
}
