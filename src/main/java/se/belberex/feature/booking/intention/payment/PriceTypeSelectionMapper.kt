/*
 * Turns a selection index into a PriceType and passes it to the wrapped callback, so it fits
 * wherever an (Int) -> Unit is expected.
 */
package se.belberex.feature.booking.intention.payment

import booking.status.PriceType

private class PriceTypeSelectionMapper(private val function: (PriceType) -> Unit) : (Int) -> Unit {
    fun onSelectionIndex(index: Int) {
        // Index 0 is Fixed and 1 is Meter; any other index throws.
        val selectedPriceType = when (index) {
            0 -> PriceType.Fixed
            1 -> PriceType.Meter
            else -> throw IllegalStateException("Unknown selection index: $index")
        }

        function(selectedPriceType)
    }

    override fun invoke(index: Int) {
        onSelectionIndex(index)
    }
}
