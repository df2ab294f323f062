package se.belberex.data.websocket

/**
 * Turns STOMP 1.1 frames into websocket text and back: the command line, "name:value" header lines,
 * a blank line, the body and a closing NUL. Text holding only line ends is a heart-beat.
 */
internal class StompParser {

    fun serialize(frame: StompFrame): String {
        val command = frame.command ?: throw StompException("Frame has no command")
        return buildString {
            append(command).append('\n')
            frame.headers.forEach { append(it.name).append(':').append(it.value).append('\n') }
            append('\n')
            frame.body?.let { append(it) }
            append(NULL)
        }
    }

    fun deserialize(text: String): StompMessage {
        if (text.isBlank()) return StompHeartBeat()
        val frame = text.trimStart('\r', '\n').substringBefore(NULL)
        val head = frame.substringBefore("\n\n").replace("\r", "")
        val body = frame.substringAfter("\n\n", "").takeIf { it.isNotEmpty() }
        val lines = head.split('\n')
        val headers = lines.drop(1).filter { it.isNotEmpty() }.map { line ->
            val colon = line.indexOf(':')
            if (colon < 0) throw StompException("Malformed header: $line")
            StompHeader(line.substring(0, colon), line.substring(colon + 1))
        }
        return StompFrame(command = lines.first(), headers = headers, body = body)
    }

    private companion object {
        const val NULL = '\u0000'
    }
}
