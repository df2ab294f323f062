package booking

/**
 * Sets new selectable extras on BookingState.
 */
internal class SetExtras(
    private val extras: Set<se.belberex.entity.Extra>
) : (BookingState) -> BookingState {
    override fun invoke(state: BookingState): BookingState {
        // Replaces the whole set; an empty set leaves no extras selectable.
        return state.copy(availableExtras = extras)
    }
}
