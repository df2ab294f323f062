package se.belberex.bookingmap.mvp

import com.google.android.gms.maps.model.LatLng
import app.di2.Optional

private object ToEmptyCameraState : (Optional) -> Optional {
    /**
     * Ignores its input; every position, present or not, becomes Optional.Empty.
     */
    override fun invoke(position: Optional): Optional = Optional.Empty
}
