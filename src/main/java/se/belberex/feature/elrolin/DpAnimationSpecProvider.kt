/*
 * Supplies one spring spec for animating Dp values inside a transition.
 */
package se.belberex.feature.elrolin

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

object DpAnimationSpecProvider {
    // Default spring spec for animated Dp values in a transition.
    @Composable
    fun createDpAnimationSpec(segment: Transition.Segment<*>): FiniteAnimationSpec<Dp> {
        // The segment argument is never read, so every segment gets this spring, which settles
        // within Dp.VisibilityThreshold.
        return spring(
            visibilityThreshold = Dp.VisibilityThreshold
        )
    }
}
