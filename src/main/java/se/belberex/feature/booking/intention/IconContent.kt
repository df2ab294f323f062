/*
 * Draws the primary drawable as a Material 3 icon; the null contentDescription marks it as
 * decorative.
 */
package se.belberex.feature.booking.intention

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.booking.DrawableIds

internal object IconContent {
    @Composable
    fun render() {
        Icon(
            painter = painterResource(DrawableIds.primaryIcon),
            contentDescription = null,
        )
    }
}
