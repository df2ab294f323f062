package booking

/**
 * Clears the price estimate error on the state.
 */
internal object ClearPriceEstimate : (ActiveBooking) -> ActiveBooking {
    override fun invoke(state: ActiveBooking): ActiveBooking {
        // Only the error is cleared; other fields stay unchanged.
        return state.copy(priceError = null)
    }
}
