/*
 * Back exit animation where the departing screen slides right by its whole width, leaving it fully
 * off-screen.
 */
package app.booking

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal val SlideOutTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition) =
    { slideOutHorizontally { it } }
