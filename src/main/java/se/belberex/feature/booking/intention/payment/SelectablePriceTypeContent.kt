/*
 * Renders the price summary for the given final and full prices inside an animated-visibility
 * scope; either price may be null.
 */
package se.belberex.feature.booking.intention.payment

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

class SelectablePriceTypeContent(private val finalPrice: Int?, private val fullPrice: Int?) {

    @Composable
    fun AnimatedVisibilityScope.renderContent() {
        PriceSummary(finalPrice = finalPrice, fullPrice = fullPrice)
    }
}
