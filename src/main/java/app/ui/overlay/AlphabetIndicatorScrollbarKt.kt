/*
 * Draws a scroll indicator over a lazy list: after the content, a primary-coloured circle with a
 * short label appears near the right edge while scrolling and fades out afterwards. The label is
 * the key of a visible item picked by proportion, and the circle's height follows the last visible
 * item's index over the total count.
 */
package app.ui.overlay

import android.graphics.Canvas
import android.graphics.Rect
import android.text.TextPaint
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import resources.IconIds
import kotlin.math.roundToInt

/**
 * While the list scrolls, draws a fading circle along the end edge holding the
 * indicator text of the item at the current scroll position.
 */
fun Modifier.alphabetIndicatorScrollbar(
    state: LazyListState,
    activeAlpha: Float = 0.5f,
    showDuration: Int = 150,
    hideDuration: Int = 500,
    paddingStart: Dp = 16.dp,
    radius: Dp = 16.dp,
    key: (Any) -> String? = {
        (it as? String)
            ?.firstOrNull()
            ?.toString()
    }
) = composed {
    // Targets activeAlpha while scrolling and 0 otherwise, and the duration switches with it, so
    // appearing takes showDuration and fading takes hideDuration.
    val alpha by animateFloatAsState(
        if (state.isScrollInProgress) activeAlpha else 0f,
        animationSpec = tween(
            durationMillis = if (state.isScrollInProgress) showDuration else hideDuration
        )
    )

    val density = LocalDensity.current

    val stylePadding = with(density) { paddingStart.toPx() }
    val styleColor = MaterialTheme.colors.primary
    val styleRadius = with(density) { radius.toPx() }

    // Setup TextPaint for drawing text
    val textPaint = TextPaint().apply {
        textSize = with(density) { 16.dp.toPx() }
        typeface = LocalContext.current.resources.getFont(IconIds.indicatorFont)
        color = MaterialTheme.colors.onSurface.toArgb()
    }

    drawWithContent {
        // Draw scrollable content
        drawContent()

        val layoutInfo: LazyListLayoutInfo = state.layoutInfo
        val items: List<LazyListItemInfo> = layoutInfo.visibleItemsInfo
        val itemCount: Int = layoutInfo.totalItemsCount

        // Drawing goes on during the fade-out after scrolling stops and ends only once alpha
        // reaches 0.
        if (!state.isScrollInProgress && alpha <= 0F) return@drawWithContent
        // Returns when no item is visible, before itemCount is used as a divisor.
        val firstItem: LazyListItemInfo = items.lastOrNull() ?: return@drawWithContent

        // Scales the last visible index's share of the total onto the visible list: with 10
        // visible items, last visible index 50 and 100 items, 9 * 0.5 = 4.5 rounds to 5. The
        // default key gives null for non-String or empty keys, and null draws nothing.
        val textRaw = key(
            items[
                (items.lastIndex * (firstItem.index / itemCount.toFloat())).roundToInt()
            ].key
        ) ?: return@drawWithContent

        // Each item gets an equal slice of the full height, so 1000 px and 100 items put the
        // centre at 10 * 50 = 500 px.
        val heightItem = size.height / itemCount

        val w = size.width - stylePadding - styleRadius
        val h = heightItem * firstItem.index

        // Draw circle
        drawCircle(
            color = styleColor,
            radius = styleRadius,
            center = Offset(
                w,
                h
            ),
            alpha = alpha
        )

        // Draw text centered on the circle
        run {
            val canvas: Canvas = drawContext.canvas.nativeCanvas
            val bounds = Rect()
            textPaint.getTextBounds(textRaw, 0, textRaw.length, bounds)

            // Get center offset
            val xOffset: Float = -(bounds.width() / 2F) - bounds.left
            // Bounds are measured from the baseline origin: for left 1, right 11, top -12 and
            // bottom 0, xOffset is -6 and yOffset 6, so the glyphs span h - 6 to h + 6.
            val yOffset: Float = (bounds.height() / 2F) - bounds.bottom

            canvas.drawText(
                textRaw,
                w + xOffset,
                h + yOffset,
                textPaint
            )
        }
    }
}
