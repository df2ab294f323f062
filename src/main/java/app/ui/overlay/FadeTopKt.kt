/*
 * Paints a black-to-transparent vertical gradient over the first height pixels of the content,
 * after the content itself, inside a graphics layer.
 */
package app.ui.overlay

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * Draws a vertical gradient over the top [height] of the content.
 */
public fun Modifier.fadeTop(height: Dp): Modifier = composed {
    val heightPx: Float = with(LocalDensity.current) {
        height.toPx()
    }

    // An alpha just below 1 makes the layer render offscreen, so content and gradient are
    // composited together.
    graphicsLayer { alpha = .99F }
        .drawWithContent {
            drawContent()
            val colors: List<Color> = listOf(Color.Black, Color.Transparent)

            drawRect(
                brush = Brush.verticalGradient(
                    colors = colors,
                    endY = heightPx
                ),
                blendMode = BlendMode.SrcOver
            )
        }
}
