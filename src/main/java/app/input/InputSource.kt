/*
 * Wraps an Int input-source tag as an inline value. Only 1 and 2 have names, and toString reports
 * any other value as Error.
 */
package app.input

@JvmInline
value class InputSource(
    val value: Int
) {
    override fun toString(): String = when (this) {
        TOUCH -> "Touch"
        KEYBOARD -> "Keyboard"
        else -> "Error"
    }

    companion object {
        private val TOUCH = InputSource(1)
        private val KEYBOARD = InputSource(2)

        val touch: InputSource get() = TOUCH

        val keyboard: InputSource get() = KEYBOARD
    }
}
