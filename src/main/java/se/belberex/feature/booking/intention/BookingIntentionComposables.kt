/*
 * Holds composable lambdas that each forward to one of this package's internal content objects, so
 * code outside the module can pass them as slot content. Receivers such as AnimatedVisibilityScope
 * and RowScope are handed on as plain arguments.
 */
package se.belberex.feature.booking.intention

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object BookingIntentionComposables {
    /**
     * Each lambda here is created once, when the object is first used, and the same instance is
     * returned on every later read.
     */
    val animatedVisibilityLambda: @Composable AnimatedVisibilityScope.() -> Unit =
        { AnimatedVisibilityContent.render(this) }

    val iconLambda: @Composable () -> Unit = { IconContent.render() }

    val secondaryIconLambda: @Composable () -> Unit = { SecondaryIconContent.render() }

    val textButtonLambda: @Composable RowScope.() -> Unit = { TextButtonContent.render(this) }

    val textButtonLabelLambda: @Composable () -> Unit = { TextButtonLabelContent.render() }

    val intentionListLambda: @Composable () -> Unit = { IntentionListContent.render() }

    val carCardLambda: @Composable () -> Unit = { CarCardContent.render() }

    /**
     * MapPreviewContent reads carCardLambda from this object, so changing carCardLambda changes
     * the map preview as well.
     */
    val mapPreviewLambda: @Composable () -> Unit = { MapPreviewContent.render() }
}
