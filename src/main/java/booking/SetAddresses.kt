/*
 * State update that replaces both addresses together and copies every other BookingState field
 * unchanged.
 */
package booking

/**
 * Set the pickup and destination addresses.
 */
internal class SetAddresses(
    private val pickupAddress: String,
    private val destinationAddress: String
) : (BookingState) -> BookingState {
    override fun invoke(state: BookingState): BookingState {
        // Both values are stored as given, blank or not.
        return state.copy(
            pickupAddress = pickupAddress,
            destinationAddress = destinationAddress
        )
    }
}
