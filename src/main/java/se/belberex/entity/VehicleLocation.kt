/*
 * Records one reported position of a vehicle for a booking, together with its time and bearing,
 * and parcels it between Android components. Every field is fixed except the inactive flag, which
 * setInactive can flip after creation. writeToParcel and VehicleLocationCreator share a single
 * field order for the round trip.
 */
package se.belberex.entity

import android.os.Parcel
import android.os.Parcelable
import java.time.Instant

class VehicleLocation(
    val coordinate: Position,
    val time: Instant,
    val bearing: Float = 0f,
    val bookingId: Long,
    val vehicleNumber: String,
    private var inactive: Boolean = false,
) : Parcelable {

    /**
     * Because inactive takes part in equals and hashCode, changing it also changes both results
     * for this object.
     */
    fun setInactive(value: Boolean) {
        inactive = value
    }

    fun isInactive(): Boolean {
        return inactive;
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VehicleLocation) return false

        // Bearing is compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0, which
        // keeps equals in line with Float.hashCode below.
        return coordinate == other.coordinate &&
                time == other.time &&
                bearing.compareTo(other.bearing) == 0 &&
                bookingId == other.bookingId &&
                vehicleNumber == other.vehicleNumber &&
                inactive == other.inactive
    }

    override fun hashCode(): Int {
        var result = coordinate.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + bearing.hashCode()
        result = 31 * result + bookingId.hashCode()
        result = 31 * result + vehicleNumber.hashCode()
        result = 31 * result + (if (inactive) 1 else 0)
        return result
    }

    override fun toString(): String =
        "VehicleLocation(coordinate=$coordinate, time=$time, bearing=$bearing, bookingId=$bookingId" +
                ", vehicleNumber=$vehicleNumber, inactive=$inactive)"

    class VehicleLocationCreator : Parcelable.Creator<VehicleLocation> {
        /**
         * Position is read first through its own creator, then the Instant from its Java
         * serialized form, matching writeToParcel. The cast fails if some other object was written
         * in that slot.
         */
        override fun createFromParcel(parcel: Parcel) = VehicleLocation(
            Position.CREATOR.createFromParcel(parcel),
            parcel.readSerializable() as Instant,
            parcel.readFloat(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = Array<VehicleLocation?>(size) { null }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        coordinate.writeToParcel(parcel, flags)
        // Instant is Serializable, so it travels as one serialized object rather than as separate
        // seconds and nanoseconds.
        parcel.writeSerializable(time)
        parcel.writeFloat(bearing)
        parcel.writeLong(bookingId)
        parcel.writeString(vehicleNumber)
        parcel.writeInt(if (inactive) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleLocation> = VehicleLocationCreator()
    }
}
