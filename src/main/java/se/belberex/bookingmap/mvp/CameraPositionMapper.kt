/*
 * Maps an Optional camera position to an Optional of its target LatLng. An absent input, a null
 * value or a null target all yield Optional.Empty.
 */
package se.belberex.bookingmap.mvp

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import app.di2.Optional

private object CameraPositionMapper : (Optional) -> Optional {
    override fun invoke(cameraOptional: Optional): Optional {
        val position = cameraOptional as? Optional.Present ?: return Optional.Empty
        return (position.value as CameraPosition?)?.target?.let { Optional.Present(it) } ?: Optional.Empty
    }
}
