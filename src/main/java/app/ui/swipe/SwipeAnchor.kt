/*
 * Wraps an Int as a swipe anchor, naming positions 0, 1 and 2.
 */
package app.ui.swipe

/**
 * Defines swipe anchor points.
 */
@JvmInline
value class SwipeAnchor(val value: Int) {
    companion object {
        val Start = SwipeAnchor(0)
        val Center = SwipeAnchor(1)
        val End = SwipeAnchor(2)
    }
}
