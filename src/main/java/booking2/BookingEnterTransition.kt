/*
 * Supplies the booking NavHost's enter animation, always EnterTransition.None, so arriving screens
 * appear without animation.
 */
package booking2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

object BookingEnterTransition {
    fun createEnterTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return EnterTransition.None
    }
}
