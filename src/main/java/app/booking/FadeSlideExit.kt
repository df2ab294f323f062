/*
 * Enter animation for back navigation where content slides in from half its width on the left,
 * e.g. offset -540 for 1080 px, while fading in.
 */
package app.booking

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal val FadeSlideExit: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition) =
    {
        slideInHorizontally { -it / 2 } + fadeIn()
    }
