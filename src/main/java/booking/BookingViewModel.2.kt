package booking

import se.belberex.entity.Address

class BookingViewModel {
    sealed class AddressResult {
        data class Success(
            val address: Address
        ) : AddressResult()
    }

    /**
     * Leaves isFlight untouched and only sets luggage and flight number.
     */
    class FlightUpdate(
        private val hasCheckedLuggage: Boolean,
        private val flightNumber: String?
    ) : (BookingState) -> BookingState {
        override fun invoke(
            state: BookingState
        ): BookingState = state.copy(
            hasCheckedLuggage = hasCheckedLuggage,
            flightNumber = flightNumber
        )
    }

    /**
     * Replaces the whole selection; duplicates collapse, and nothing is checked against
     * availableExtras.
     */
    class ExtrasUpdate(
        private val extras: Collection<Extra>
    ) : (BookingState) -> BookingState {
        override fun invoke(
            state: BookingState
        ): BookingState = state.copy(
            selectedExtras = extras.toSet()
        )
    }
}
