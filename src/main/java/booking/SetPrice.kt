package booking

import se.belberex.entity.Price
import se.belberex.entity.PriceEstimate

/**
 * Set the price for the selected car type.
 */
internal class SetPrice(
    private val estimate: PriceEstimate,
    private val viewModel: BookingViewModel
) : (BookingState) -> BookingState {
    override fun invoke(state: BookingState): BookingState {
        // The car type comes from the passed state; a type with no entry gives a null price.
        return state.copy(
            price = estimate.prices[state.carType]
        )
    }
}
