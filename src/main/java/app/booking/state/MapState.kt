/*
 * Points for a map: optional bounds, pickup and destination, plus intermediate stops in a list
 * that may be empty.
 */
package app.booking.state

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

internal data class MapState(
    val bounds: LatLngBounds?,
    val pickup: LatLng?,
    val destination: LatLng?,
    val intermediateStops: List<LatLng>
)
