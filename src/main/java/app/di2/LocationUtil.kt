package app.di2

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import se.belberex.entity.Position

/**
 * Convert Google maps LatLng to Position
 */
fun LatLng.toPosition() = Position(latitude, longitude)

fun Position.toLatLng() = LatLng(latitude, longitude)

/**
 * The provider string is only a label; accuracy, time and speed stay unset.
 */
fun Position.toLocation() = Location("LocationUtil").also {
    it.latitude = latitude
    it.longitude = longitude
}

/**
 * Utility function for comparing two GPS positions and check if they are within some meters from each other
 */
fun LatLng.isWithinMeters(other: LatLng, meters: Float): Boolean {
    return distanceLessThan(latitude, longitude, other.latitude, other.longitude, meters)
}

private fun distanceLessThan(lat1: Double, lng1: Double, lat2: Double, lng2: Double, meters: Float): Boolean {
    // distanceBetween writes the distance in meters into index 0.
    val result = FloatArray(1)
    Location.distanceBetween(lat1, lng1, lat2, lng2, result)
    // Strict less-than: points exactly meters apart are not within.
    return result[0] < meters
}
