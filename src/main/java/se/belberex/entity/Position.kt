/*
 * Holds a latitude/longitude pair and measures the straight-line distance to another pair. It
 * writes both doubles into a Parcel so the value can cross Android component boundaries, and
 * PositionCreator rebuilds it by reading them back in the same order.
 */
package se.belberex.entity

import android.location.Location
import android.os.Parcel
import android.os.Parcelable

data class Position(val latitude: Double, val longitude: Double) : Parcelable {
    /**
     * Returns metres: Location.distanceBetween writes the result into the first slot of the
     * one-element array, which is then read back.
     */
    fun distanceTo(other: Position): Float {
        val result = FloatArray(1)
        Location.distanceBetween(
            latitude, longitude,
            other.latitude, other.longitude,
            result
        )
        return result[0]
    }

    override fun describeContents() = 0

    override
    fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeDouble(latitude)
            writeDouble(longitude)
        }
    }

    class PositionCreator : Parcelable.Creator<Position> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            Position(readDouble(), readDouble())
        }

        override fun newArray(size: Int) = arrayOfNulls<Position?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Position> = PositionCreator()
    }
}
