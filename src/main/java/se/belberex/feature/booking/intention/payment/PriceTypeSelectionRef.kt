package se.belberex.feature.booking.intention.payment

import booking.status.PriceType

/**
 * Exposes [PaymentOptionsViewModel.selectPriceType] as a function
 * reference implementing `(PriceType) -> Unit`.
 */
internal class PriceTypeSelectionRef(
    private val viewModel: PaymentOptionsViewModel
) : (PriceType) -> Unit {

    /**
     * Passes the price type on unchanged; this class keeps no state of its own.
     */
    override fun invoke(priceType: PriceType) = viewModel.selectPriceType(priceType)
}
