package viewinsets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** A view's padding as it was before any window insets were applied. */
data class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)

/**
 * Calls [block] on every insets pass with the padding the view had when this was called, so
 * padding added from the insets does not pile up.
 */
fun View.doOnApplyWindowInsets(block: (View, WindowInsetsCompat, InitialPadding) -> WindowInsetsCompat) {
    val initialPadding = InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets -> block(v, insets, initialPadding) }
    if (isAttachedToWindow) ViewCompat.requestApplyInsets(this)
}
