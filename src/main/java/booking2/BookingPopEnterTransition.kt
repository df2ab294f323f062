/*
 * Supplies the booking NavHost's pop-enter animation, always EnterTransition.None, so screens
 * revealed by going back appear instantly.
 */
package booking2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

object BookingPopEnterTransition {
    fun createPopEnterTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return EnterTransition.None
    }
}
