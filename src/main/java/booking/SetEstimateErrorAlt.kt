/*
 * Copies the ActiveBooking with the given error set as its price error.
 */
package booking

import se.belberex.common.exception.PriceEstimateException

/**
 * Sets a [PriceEstimateException] on the state.
 */
internal class SetEstimateErrorAlt(
    private val error: Throwable
) : (ActiveBooking) -> ActiveBooking {
    override fun invoke(state: ActiveBooking): ActiveBooking {
        // Only a PriceEstimateException passes this cast, and other errors throw
        // ClassCastException.
        return state.copy(
            priceError = error as PriceEstimateException
        )
    }
}
