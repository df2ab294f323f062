package se.belberex.entity

import android.os.Parcel
import android.os.Parcelable
import booking.status.AccountStatus

/**
 * Singleton payment method with no external id that is never current. Parceling writes the int 1,
 * and reading consumes that int and returns the same instance.
 */
object PayInCar : PaymentMethod {
  override val externalId: String? = null
  override val isCurrent: Boolean = false
  private val status = AccountStatus.Valid

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(1)
  }

  @JvmField
  val CREATOR = object : Parcelable.Creator<PayInCar> {
    override fun createFromParcel(parcel: Parcel): PayInCar {
      parcel.readInt()
      return PayInCar
    }

    override fun newArray(size: Int): Array<PayInCar?> {
      return arrayOfNulls(size)
    }
  }
}
