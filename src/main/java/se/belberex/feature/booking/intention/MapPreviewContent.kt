/*
 * Places the shared car card inside a Material 3 Surface, which gives it the theme's surface
 * background.
 */
package se.belberex.feature.booking.intention

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object MapPreviewContent {
    @Composable
    fun render() {
        Surface {
            BookingIntentionComposables.carCardLambda()
        }
    }
}
