/*
 * Turns bottom sheet slide offsets into a translation and passes the same value to both the
 * listener and the fragment.
 */
package se.belberex.bookingmap

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetSlideCallback(
    private val peekHeight: Float,
    private val translationListener: (Float) -> Unit,
    private val fragment: BookingMapFragment
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Expanding scales the height above the peek, and hiding scales peekHeight. With height
        // 1000, peek 200 and offset 0.5 the result is 400; offset -0.5 gives -100.
        val sheetTranslation = if (slideOffset > 0f) {
            bottomSheet.height - peekHeight
        } else {
            peekHeight
        }
        translationListener(sheetTranslation * slideOffset)
        fragment.setSheetTranslation(sheetTranslation * slideOffset)
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {}

}
