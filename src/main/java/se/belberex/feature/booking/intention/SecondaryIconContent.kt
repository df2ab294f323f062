/*
 * Works like the primary icon content but draws the secondary drawable; its null
 * contentDescription also marks it as decorative.
 */
package se.belberex.feature.booking.intention

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.booking.DrawableIds

internal object SecondaryIconContent {
    @Composable
    fun render() {
        Icon(
            painter = painterResource(DrawableIds.secondaryIcon),
            contentDescription = null,
        )
    }
}
