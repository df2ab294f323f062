package se.belberex.bookingmap

import com.google.android.gms.maps.GoogleMap

class CameraAnimationCallback(
    private val animate: Boolean,
    private val fragment: BookingMapFragment
) : GoogleMap.CancelableCallback {

    private fun refreshAfterAnimation(fragment: BookingMapFragment) {
        fragment.presenter.refresh()
    }

    override fun onFinish() {
        // Delay a refresh after an animation has finished.
        if (animate) fragment.handler?.postDelayed({ refreshAfterAnimation(fragment) }, 300)
    }

    /**
     * A cancelled animation posts no refresh.
     */
    override fun onCancel() {
        // Nothing to do
    }
}
