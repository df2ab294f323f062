/*
 * Flings a scroll toward anchor points in two phases run inside motionScale: first an approach
 * toward the offset the anchors give for the velocity, then a spring from where that ended onto
 * the offset the anchors give for that position. The approach uses a decay-based spec when the
 * decay can cover the distance and the fixed animationSpec otherwise. onDrag receives the offset
 * still left after each step and finally 0, and performFling returns 0 when no velocity is left,
 * otherwise the returned state's velocity.
 */
package app.ui.swipe

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.animation.core.copy
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.e_2
import kotlinx.coroutines.withContext
import kotlin.math.abs
import kotlin.math.sign

/**
 * A [FlingBehavior] that fling to one of the predefined anchors.
 */
class AnchoredFlingBehavior(
    private val anchors: AnchorProvider,
    private val animationSpec: AnimationSpec<Float>,
    private val decayFunction: DecayAnimationSpec<Float>,
    private val springSpec: AnimationSpec<Float>
) : FlingBehavior {
    /**
     * Coroutine context both animation phases run in; equals and hashCode leave it out.
     */
    private var motionScale = e_2.g()

    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
        // The standard entry point forwards to the overload below with a no-op callback.
        return performFling(initialVelocity, {})
    }

    override fun equals(other: Any?): Boolean {
        if (other !is AnchoredFlingBehavior) return false

        // Equality covers only the four constructor values, the same ones hashCode combines with
        // multiplier 31.
        return (
            other.springSpec == springSpec &&
                other.decayFunction == decayFunction &&
                other.animationSpec == animationSpec &&
                other.anchors == anchors
            )
    }

    override fun hashCode(): Int {
        var result: Int = springSpec.hashCode()
        result = 31 * result + decayFunction.hashCode()
        result = 31 * result + animationSpec.hashCode()
        result = 31 * result + anchors.hashCode()
        return result
    }

    suspend fun ScrollScope.performFling(
        initialVelocity: Float,
        onDrag: (remainingOffset: Float) -> Unit
    ): Float {
        val (velocityLeft: Float, state: AnimationState<Float, AnimationVector1D>) =
            animateFling(initialVelocity, onDrag)

        // Zero velocity left reports 0. Otherwise the final animation velocity is returned.
        return if (velocityLeft == 0F) {
            0F
        } else {
            state.velocity
        }
    }

    /**
     * Fling to one of the preferred anchor points.
     *
     * @param initialVelocity initial velocity of the fling.
     * @param onDrag called with the offset still left while animating.
     *
     * @return the result of the final snapping animation.
     */
    private suspend fun ScrollScope.animateFling(
        initialVelocity: Float,
        onDrag: (Float) -> Unit
    ): AnchorFlingResult {
        val result = withContext(motionScale) {
            val maxOffset: Float = anchors.approachOffset(initialVelocity)

            // Takes the size from the anchors but the direction from the velocity: an approach
            // offset of -300 with velocity +1200 gives +300, and zero velocity gives 0.
            val toBase = abs(maxOffset) * initialVelocity.sign
            var offsetAnimated = toBase

            onDrag(offsetAnimated)
            // Each amount the animation hands back is subtracted from offsetAnimated, and the
            // remainder goes to onDrag.
            val animation: AnimationState<Float, AnimationVector1D> = snapToAnchor(
                offsetAnimated,
                initialVelocity
            ) { updatedOffset: Float ->
                offsetAnimated -= updatedOffset
                onDrag(offsetAnimated)
            }

            // The anchors turn where the first phase ended into the offset still needed.
            val remainingOffset: Float = anchors.snappingOffset(animation.value)

            offsetAnimated = remainingOffset
            // Restarts the state at value 0 while copy keeps its velocity, so the spring carries
            // on the motion.
            val newAnimation = animation.copy(value = 0F)

            val value = snapTo(
                scope = this@animateFling,
                initialOffset = remainingOffset,
                anchorOffset = remainingOffset,
                anchorResult = newAnimation,
                springSpec = springSpec
            ) { updatedOffset: Float ->
                offsetAnimated -= updatedOffset
                onDrag(offsetAnimated)
            }

            value
        }

        // Reports zero once both phases are done, after leaving motionScale.
        onDrag(0F)
        return result
    }

    private suspend fun ScrollScope.snapToAnchor(
        initialValue: Float,
        initialVelocity: Float,
        onDrag: (Float) -> Unit
    ): AnimationState<Float, AnimationVector1D> {
        // With no distance or no velocity there is nothing to animate, so a state holding the
        // inputs is returned as is.
        if (abs(initialValue) == 0F || abs(initialVelocity) == 0F) {
            return AnimationState(initialValue, initialVelocity)
        }

        return animateAnchored(
            initialValue = initialValue,
            initialVelocity = initialVelocity,
            onDrag = onDrag
        ).animation
    }

    private suspend fun ScrollScope.animateAnchored(
        initialValue: Float,
        initialVelocity: Float,
        onDrag: (Float) -> Unit
    ): AnchorFlingResult {
        // Chooses the decay-based spec only when the decay alone can cover the distance.
        val animationSpec = if (canReachAnchor(initialValue, initialVelocity)) {
            AnchorTargetSpec(decayFunction)
        } else {
            PlainSpec(this@AnchoredFlingBehavior.animationSpec)
        }

        return animate(
            this,
            initialValue,
            initialVelocity,
            animationSpec,
            onDrag
        )
    }

    /**
     * Whether the offset position is within the range we can animate to given the initial value
     * and velocity.
     */
    private fun canReachAnchor(initialValue: Float, initialVelocity: Float): Boolean {
        // Decay distance from rest at this velocity: if it is 600 px, an initialValue of 400 is
        // reachable and 800 is not; only magnitudes are compared.
        val target: Float = decayFunction.calculateTargetValue(0F, initialVelocity)

        return abs(target) >= abs(initialValue)
    }
}
