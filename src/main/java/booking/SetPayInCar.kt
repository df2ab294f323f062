/*
 * Singleton state update that switches to PayInCar with meter pricing and leaves the price and
 * other fields unchanged.
 */
package booking

import booking.status.PriceType
import se.belberex.entity.PayInCar

/**
 * Sets PayInCar on the booking state.
 */
internal object SetPayInCar : (BookingState) -> BookingState {
    override fun invoke(state: BookingState): BookingState {
        return state.copy(
            priceType = PriceType.Meter,
            paymentMethod = PayInCar
        )
    }
}
