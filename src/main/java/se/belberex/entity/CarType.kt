/*
 * Parcelable enum of car types that writes only its constant name and reads it back with valueOf,
 * so renaming a constant changes the parcel form and an unknown or null name throws.
 */
package se.belberex.entity

import android.os.Parcel
import android.os.Parcelable

enum class CarType : Parcelable {
    Taxi, Large, StationWagon, Business;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<CarType> {
        override fun createFromParcel(parcel: Parcel): CarType {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CarType?> {
            return arrayOfNulls(size)
        }
    }
}
