package se.belberex.bookingmap.mvp

import com.google.android.gms.maps.model.LatLng
import app.di2.Optional

private object ToEmptyCameraState : (Optional<LatLng>) -> Optional<LatLng> {
    /**
     * Ignores its input; every position, present or not, becomes Optional.None.
     */
    override fun invoke(position: Optional<LatLng>): Optional<LatLng> = Optional.None
}
