/*
 * A predicate that is true for any Optional that is not Present, so only absent positions pass.
 */
package se.belberex.bookingmap.mvp

import com.google.android.gms.maps.model.LatLng
import app.di2.Optional

private object IsNotPositionFilter : (Optional) -> Boolean {
    override fun invoke(latLngOptional: Optional): Boolean {
        return latLngOptional !is Optional.Present
    }
}
