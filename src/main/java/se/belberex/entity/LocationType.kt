package se.belberex.entity

import android.os.Parcel
import android.os.Parcelable

@JvmInline
value class LocationType(val key: String) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(key)
  }

  companion object CREATOR : Parcelable.Creator<LocationType> {
    /** A one-type list, for Java callers (the fixtures), which cannot box a value class themselves. */
    fun typesOf(key: String): List<LocationType> = listOf(LocationType(key))

    override fun createFromParcel(parcel: Parcel): LocationType {
      // The key must be non-null, and the assertion throws otherwise.
      return LocationType(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<LocationType?> {
      return arrayOfNulls(size)
    }
  }
}
