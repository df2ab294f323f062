/*
 * Maps a Location to a Position of its latitude and longitude.
 */
package app.location

import android.location.Location
import se.belberex.entity.Position

fun Location.toPosition() = Position(latitude, longitude)
