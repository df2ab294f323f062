/*
 * Supplies the booking NavHost's exit animation, always ExitTransition.None, so departing screens
 * disappear without animation.
 */
package booking2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

object BookingExitTransition {
    fun createExitTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return ExitTransition.None
    }
}
