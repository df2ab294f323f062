/*
 * Supplies the booking NavHost's pop-exit animation, always ExitTransition.None, so screens
 * removed by going back vanish instantly.
 */
package booking2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

object BookingPopExitTransition {
    fun createPopExitTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return ExitTransition.None
    }
}
