package se.belberex.bookingmap.mvp

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import app.di2.Optional

private object CameraPositionMapper : (Optional<CameraPosition>) -> Optional<LatLng> {
    override fun invoke(cameraOptional: Optional<CameraPosition>): Optional<LatLng> {
        val position = cameraOptional as? Optional.Present<CameraPosition> ?: return Optional.None
        // A Present camera with a null value or null target still yields None; otherwise its
        // target.
        return position.value?.target?.let { Optional.Present(it) } ?: Optional.None
    }
}
