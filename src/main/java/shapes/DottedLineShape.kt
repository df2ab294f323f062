/*
 * Builds the shape's outline as a column of full-width rectangles from top to bottom.
 */
package shapes

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/** A vertical dotted line: dashes [step] long with equal gaps, the width of the shape. */
class DottedLineShape(private val step: Dp) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // Held to at least one pixel so the loop always advances; a 4 px step gives dashes at 0–4,
        // 8–12, 16–20.
        val stepPx = with(density) { step.toPx() }.coerceAtLeast(1f)
        val path = Path()
        var y = 0f
        while (y < size.height) {
            // The last dash is cut at the bottom edge, so height 10 with step 4 gives 0–4 and
            // 8–10.
            path.addRect(Rect(0f, y, size.width, minOf(y + stepPx, size.height)))
            y += 2 * stepPx
        }
        return Outline.Generic(path)
    }
}
