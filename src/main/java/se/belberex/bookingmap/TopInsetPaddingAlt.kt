/*
 * Sets the top padding to the recorded initial top plus the current top inset.
 */
package se.belberex.bookingmap

import android.view.View
import androidx.core.view.WindowInsetsCompat
import viewinsets.InitialPadding

private fun applyInsets(
    v: View,
    insets: WindowInsetsCompat,
    initialPadding: InitialPadding
): WindowInsetsCompat {
    val topInset = insets.systemWindowInsetTop

    // Left, right and bottom keep their current padding; only the top changes.
    v.setPadding(
        v.paddingLeft,
        initialPadding.top + topInset,
        v.paddingRight,
        v.paddingBottom
    )

    return insets
}
