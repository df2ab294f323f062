package booking

import booking.status.PriceType
import se.belberex.entity.PayInCar
import se.belberex.entity.PaymentCard

/**
 * Keeps the current payment method unless it is a [PaymentCard], falling back to [PayInCar],
 * with meter pricing and no price.
 */
internal class SetDefaultPayment (
    private val viewModel: BookingViewModel
) : (BookingState) -> BookingState {
    override fun invoke(state: BookingState): BookingState {
        // Reads the view model's current state, not the passed state; a card or a missing method
        // becomes PayInCar.
        val defaultPayment = viewModel.bookingState.value
            .paymentMethod
            .takeUnless { it is PaymentCard }
            ?: PayInCar
        return state.copy(paymentMethod = defaultPayment, priceType = PriceType.Meter, price = null)
    }
}
