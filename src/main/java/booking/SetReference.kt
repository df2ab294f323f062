package booking

/**
 * Sets the optional reference.
 *
 * A null or blank reference will be silently converted to null.
 */
internal class SetReference(
    private val reference: String?
) : (BookingState) -> BookingState {
    override fun invoke(state: BookingState): BookingState {
        // Null, empty or whitespace-only input clears the reference.
        val reference =
            if (reference.isNullOrBlank()) null else reference
        return state.copy(reference = reference)
    }
}
