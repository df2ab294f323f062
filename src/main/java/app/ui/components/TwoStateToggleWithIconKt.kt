/*
 * Draws a pill-shaped two-position switch made of two round icon buttons side by side. The public
 * composable keeps the selected side in remembered state, seeded from the caller, and gives each
 * button its icon, colour and click handler. The private helper turns those into a 48 dp circle
 * that can be tapped only when enabled. A tap reports the chosen side to the caller, then moves
 * the selection, which recomposes both buttons with swapped icons and colours. Default colours
 * come from the app theme through the defaults object.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import model.ToggleSide

@Composable
private fun Toggle(
    icon: Painter,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    color: Color,
) {
    // The colour is painted both here and on the Surface below, so the circle shows the same
    // colour either way.
    var modifier = Modifier
        .wrapContentSize()
        .background(color, CircleShape)

    // Taps are wired only when the toggle is enabled and a handler exists; otherwise the circle
    // ignores them.
    if (enabled && onClick != null) {
        modifier = modifier.clickable { onClick() }
    }

    // Two 48 dp circles fill the 96 dp track exactly, since 2 × 48 = 96.
    Surface(
        modifier = modifier
            .size(48.dp), shape = CircleShape, color = color
    ) {
        Box(contentAlignment = Alignment.Center) {
            Image(painter = icon, contentDescription = null, modifier = Modifier.size(20.dp))
        }
    }
}

@Composable
fun TwoStateToggleWithIcon(
    modifier: Modifier = Modifier,
    firstToggleIcon: Painter,
    firstToggleIconDisabled: Painter,
    secondToggleIcon: Painter,
    secondToggleIconDisabled: Painter,
    initialToggleIndex: ToggleSide,
    enabled: Boolean = true,
    disabled: Boolean = false,
    onToggleClicked: (toggleIndex: ToggleSide) -> Unit,
    colors: TwoStateToggleWithIconColors = TwoStateToggleWithIconDefaults.colors(),
) {

    // initialToggleIndex is read only on the first composition, so a different value passed later
    // does not move the selection.
    var state by remember { mutableStateOf(initialToggleIndex) }

    // The given modifier goes to the inner row; the outer surface has a fixed size.
    Surface(
        modifier = Modifier
            .height(48.dp)
            .width(96.dp), shape = RoundedCornerShape(48.dp), color = colors.backgroundColor()
    ) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center,
        ) {
            // The selected side shows its normal icon and the other side its disabled icon;
            // toggleColor gets the disabled flag and whether this side is selected and not
            // disabled.
            Toggle(
                icon = if (state == ToggleSide.First) firstToggleIcon else firstToggleIconDisabled,
                enabled = enabled,
                onClick = {
                    if (enabled) {
                        // The caller hears of the click before the local state changes, and even
                        // when this side was already selected.
                        onToggleClicked(ToggleSide.First)
                        state = ToggleSide.First
                    }
                },
                color = colors.toggleColor(disabled, state == ToggleSide.First && !disabled)
            )
            Toggle(
                icon = if (state == ToggleSide.Second) secondToggleIcon else secondToggleIconDisabled,
                enabled = enabled,
                onClick = {
                    if (enabled) {
                        onToggleClicked(ToggleSide.Second)
                        state = ToggleSide.Second
                    }
                },
                color = colors.toggleColor(disabled, state == ToggleSide.Second && !disabled)
            )
        }
    }

}

/** The theme's colours for TwoStateToggleWithIcon: the selected side in primary on a secondary track. */
object TwoStateToggleWithIconDefaults {
    /**
     * Reads AppTheme.colors, so it must be called during composition; the colours go to the
     * constructor by position, in the order off toggle, background, on toggle.
     */
    @Composable
    fun colors(
        offToggleColor: Color = AppTheme.colors.primary,
        background: Color = AppTheme.colors.secondary,
        onToggleColor: Color = AppTheme.colors.primaryDisabled,
    ) = TwoStateToggleWithIconColors(offToggleColor, background, onToggleColor)
}
