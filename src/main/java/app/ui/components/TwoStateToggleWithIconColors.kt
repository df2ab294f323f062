package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Component colors for a two-state (on/off) toggle, with varying toggle color
 *
 * @param offToggleColor The color of the toggle when it is off
 * @param background The background color of the track
 * @param onToggleColor The color of the toggle when it is on
 */
class TwoStateToggleWithIconColors(
    private val offToggleColor: Color,
    private val background: Color,
    private val onToggleColor: Color
) {

    /**
     * Returns the background color for this two-state filled icon toggle
     */
    @Composable
    fun backgroundColor(): Color {
        // The track color does not depend on the checked state.
        return background
    }

    /**
     * Returns the filled icon color for this two-state toggle.
     * @param checked Whether or not the filled icon button is checked.
     * @param colorized Whether the toggle uses its on/off color instead of the background color.
     */
    @Composable
    fun toggleColor(checked: Boolean, colorized: Boolean): Color {
        // When colorized is false, both states return the background color, so checked only
        // changes the color when colorized is true.
        return when {
            checked -> if (colorized) onToggleColor else background
            else -> if (colorized) offToggleColor else background
        }
    }
}
