package booking

import booking.status.AvailableServices

/**
 * Uses the company id/service token of the given [AvailableServices].
 */
internal class SetCompanyId(
    private val services: AvailableServices
) : (BookingState) -> BookingState {
    /**
     * The service token is stored on the state; other fields stay unchanged.
     */
    override fun invoke(state: BookingState) =
        state.copy(serviceToken = services.serviceToken)
}
