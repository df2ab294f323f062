/*
 * Holds a user's link to a company and parcels its four fields in a fixed order that writeToParcel
 * and createFromParcel must share.
 */
package se.belberex.entity

import android.os.Parcel
import android.os.Parcelable

data class CompanyConnection(val id: String,
                             val name: String,
                             val userCompanyEmail: String,
                             val requireReference: Boolean) : Parcelable {


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(userCompanyEmail)
        // The Boolean goes as an int, 1 for true; the reader treats any non-zero value as true.
        parcel.writeInt(if (requireReference) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompanyConnection> {
        override fun createFromParcel(parcel: Parcel): CompanyConnection {
            // All three strings are non-null, so a null read here throws a NullPointerException
            // through !!.
            return CompanyConnection(parcel.readString()!!, parcel.readString()!!
                    , parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CompanyConnection?> {
            return arrayOfNulls(size)
        }
    }

}
