/*
 * Lists optional booking extras, each tied to a string key. Parceling writes only the constant
 * name and reads it back with valueOf, so the key never enters the Parcel.
 */
package se.belberex.entity

import android.os.Parcel
import android.os.Parcelable

enum class Extra(private val key: String) : Parcelable {
  BabySeat("rearFacingChildSeat"),
  BabySeat2("rearFacingChildSeat2"),
  ChildSeat1("boosterSeat1"),
  ChildSeat2("boosterSeat2"),
  Animal("pet"),
  StationWagon("stationWagon"),
  Large5("largeCar5"),
  Large6("largeCar6"),
  Large7("largeCar7"),
  Baggage("INCHECKAT BAGAGE"),
  NoBaggage("EJ BAGAGE");

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
  }

  companion object CREATOR : Parcelable.Creator<Extra> {
    override fun createFromParcel(parcel: Parcel): Extra {
      // A null string fails on !!, and a name with no matching constant makes valueOf throw.
      return valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<Extra?> {
      return arrayOfNulls(size)
    }

    private val seatExtras = setOf(BabySeat, BabySeat2, ChildSeat1, ChildSeat2, Animal)
  }

}
