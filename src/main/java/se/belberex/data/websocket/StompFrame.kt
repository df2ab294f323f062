/*
 * Immutable STOMP frame of command, headers, body and MIME fields, built with the fluent Builder,
 * whose build copies the header list so later builder changes do not reach the frame.
 */
package se.belberex.data.websocket

/**
 * Represents a STOMP frame
 *
 * @param [command] The frame's command
 * @param [headers] The frame's headers
 * @param [body] The frame's body
 */
@Suppress("unused")
internal class StompFrame(
    val command: String? = null,
    val headers: List<StompHeader> = emptyList(),
    val body: String? = null,
    val mimeType: String? = null,
    val mimeEncoding: String? = null
) : StompMessage() {

    /**
     * Returns the first header with the given name, or null when none matches, so later duplicates
     * are ignored.
     */
    fun getHeader(name: String) = headers.find {
        it.name == name
    }

    internal class Builder {
        private var command: String? = null
        private var headers: MutableList<StompHeader> = mutableListOf()
        private var body: String? = null
        private var mimeType: String? = null
        private var mimeEncoding: String? = null

        fun command(command: String) = apply { this.command = command }
        fun addHeader(header: StompHeader) = apply { headers.add(header) }
        /**
         * Takes the caller's own list, so later addHeader calls change that list too.
         */
        fun headers(headers: MutableList<StompHeader>) = apply { this.headers = headers }
        fun body(body: String) = apply { this.body = body }
        fun mimeType(mimeType: String) = apply { this.mimeType = mimeType }
        fun mimeEncoding(mimeEncoding: String) = apply { this.mimeEncoding = mimeEncoding }
        fun build() = StompFrame(command, headers.toList(), body, mimeType, mimeEncoding)
    }

}
