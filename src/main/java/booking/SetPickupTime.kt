package booking

import java.time.Instant

/**
 * Sets the selected pickup time on the booking state.
 */
internal class SetPickupTime(
    private val pickupTimestamp: Instant
) : (BookingState) -> BookingState {
    override fun invoke(state: BookingState): BookingState {
        // The instant is stored as given, with no check against the current time.
        return state.copy(pickupTimestamp = pickupTimestamp)
    }
}
