package booking

/**
 * Set the optional note.
 *
 * A blank note will be silently converted to null.
 */
internal class SetNote(
    private val note: String
) : (BookingState) -> BookingState {
    override fun invoke(state: BookingState): BookingState {
        // Blank covers empty and whitespace-only text; both are stored as null.
        val note = if (note.isBlank()) null else note
        return state
            .copy(note = note)
    }
}
