/*
 * Supplies content for an animated-visibility slot: it ignores the scope and calls
 * LoadingSpinnerLineItem.
 */
package se.belberex.feature.booking.intention

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal object AnimatedVisibilityContent {
    @Composable
    fun render(scope: AnimatedVisibilityScope) {
        LoadingSpinnerLineItem()
    }
}
