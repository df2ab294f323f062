/*
 * Builds reusable Compose animations: a blinking cursor alpha, container slides for navigation
 * between screens, paired slide-and-fade transforms for content keyed by a Boolean, an instant
 * swap, and a bouncy scale-in. Each function only returns a spec or animated value. Whoever calls
 * it attaches the result to an infinite transition, AnimatedContent or AnimatedVisibility.
 */
package app.animation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable

/**
 * Alpha runs 0 to 1 over duration ms, then reverses back to 0, forever. With the default 500 a
 * full blink cycle takes one second.
 */
@Composable
fun InfiniteTransition.animateCursorAlpha(duration: Int = 500) = this.animateFloat(
    initialValue = 0f,
    targetValue = 1f,
    animationSpec = infiniteRepeatable(
        animation = tween(duration),
        repeatMode = RepeatMode.Reverse
    )
)

/**
 * Each slides the content into or out of the container towards the named side, with no fade; all
 * four run 250 ms.
 */
fun AnimatedContentTransitionScope<*>.slideInRight(): EnterTransition {
    return slideIntoContainer(
        AnimatedContentTransitionScope.SlideDirection.Right,
        tween(250)
    )
}

fun AnimatedContentTransitionScope<*>.slideInLeft(): EnterTransition {
    return slideIntoContainer(
        AnimatedContentTransitionScope.SlideDirection.Left,
        tween(250)
    )
}

fun AnimatedContentTransitionScope<*>.slideOutLeft(): ExitTransition {
    return slideOutOfContainer(
        AnimatedContentTransitionScope.SlideDirection.Left,
        tween(250)
    )
}

fun AnimatedContentTransitionScope<*>.slideOutRight(): ExitTransition {
    return slideOutOfContainer(
        AnimatedContentTransitionScope.SlideDirection.Right,
        tween(250)
    )
}

/**
 * New content enters from the right edge (offset equals its full width) while the old content
 * leaves to the left, both fading. SizeTransform(false) stops clipping while the size changes.
 */
fun AnimatedContentTransitionScope<Boolean>.slideInEnter(): ContentTransform {
    return (slideInHorizontally { it } + fadeIn()) togetherWith
        (slideOutHorizontally { -it } + fadeOut()) using SizeTransform(false)
}

/**
 * Mirror of slideInEnter: new content comes in from the left and old content exits to the right.
 */
fun AnimatedContentTransitionScope<Boolean>.slideOutExit(): ContentTransform {
    return (slideInHorizontally { -it } + fadeIn()) togetherWith
        (slideOutHorizontally { it } + fadeOut()) using SizeTransform(false)
}

/**
 * Swaps content at once, with no enter or exit animation.
 */
fun AnimatedContentTransitionScope<Boolean>.emptyTransition(): ContentTransform {
    return EnterTransition.None togetherWith ExitTransition.None
}

/**
 * Damping ratio 0.5 is below 1, so the scale overshoots before it settles; stiffness 200 keeps it
 * fairly slow.
 */
fun springTransition(): EnterTransition {
    return scaleIn(
        spring(0.5f, 200f)
    )
}
