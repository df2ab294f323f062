/*
 * Draws small one-line text labels on rounded coloured backgrounds. Each public function only
 * picks a background and text colour pair from AppTheme.colors and passes it to one of two private
 * layouts. pill gives a compact label with 4.dp corners, while largePill gives a fixed-height
 * capsule with centred text.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

object PillLabels {
    @Composable
    fun tertiaryPill(text: String) {
        pill(
            text = text,
            background = AppTheme.colors.tertiaryBackground,
            textColor = AppTheme.colors.tertiaryContent
        )
    }

    @Composable
    fun disabledPill(text: String) {
        pill(
            text = text,
            background = AppTheme.colors.disabledBackground,
            textColor = AppTheme.colors.disabledContent
        )
    }

    @Composable
    fun infoPill(text: String) {
        pill(
            text = text,
            background = AppTheme.colors.infoBackground,
            textColor = AppTheme.colors.infoContent
        )
    }

    /**
     * Uses the same info colours as infoPill, but with the taller capsule layout.
     */
    @Composable
    fun largeInfoPill(text: String) {
        largePill(
            text = text,
            background = AppTheme.colors.infoBackground,
            textColor = AppTheme.colors.infoContent
        )
    }

    /**
     * maxLines = 1 keeps the label on a single line. The Surface sizes itself to the text plus
     * 4.dp horizontal and 2.dp vertical padding.
     */
    @Composable
    private fun pill(text: String, background: Color, textColor: Color) {
        Surface(
            shape = RoundedCornerShape(4.dp),
            color = background
        ) {
            Text(
                text = text,
                style = AppTheme.typography.labelSmall,
                color = textColor,
                maxLines = 1,
                modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp)
            )
        }
    }

    /**
     * Height is fixed at 32.dp, so the 16.dp corner radius is half the height and both ends are
     * fully round. The Box centres the text vertically within that height, and unlike pill, no
     * line limit is set.
     */
    @Composable
    private fun largePill(text: String, background: Color, textColor: Color) {
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = background,
            modifier = Modifier.height(32.dp)
        ) {
            Box(contentAlignment = Alignment.Center) {
                Text(
                    text = text,
                    style = AppTheme.typography.labelSmall,
                    color = textColor,
                    modifier = Modifier.padding(horizontal = 20.dp)
                )
            }
        }
    }
}
