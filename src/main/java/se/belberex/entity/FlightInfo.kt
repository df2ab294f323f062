/*
 * Carries a flight number and whether baggage is checked, parceled as a string and then an int.
 */
package se.belberex.entity

import android.os.Parcel
import android.os.Parcelable

data class FlightInfo(val flightNumber: String, val hasCheckedBaggage: Boolean) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(flightNumber)
        // The Boolean is stored as 1 or 0, and reading treats any nonzero value as true.
        parcel.writeInt(if (hasCheckedBaggage) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlightInfo> {
        override fun createFromParcel(parcel: Parcel): FlightInfo {
            // Reads the fields in writeToParcel's order, and a null flight number fails here.
            return FlightInfo(
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FlightInfo?> {
            return arrayOfNulls(size)
        }
    }
}
