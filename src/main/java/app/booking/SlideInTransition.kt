/*
 * Forward exit animation where the outgoing screen slides left by half its width, e.g. 540 px of
 * 1080.
 */
package app.booking

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal val SlideInTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition) =
    { slideOutHorizontally { -it / 2 } }
