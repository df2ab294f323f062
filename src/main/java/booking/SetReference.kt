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
        // The reference is stored as travelerName; null, empty or whitespace-only input clears it.
        val travelerName =
            if (reference.isNullOrBlank()) null else reference
        return state.copy(travelerName = travelerName)
    }
}
