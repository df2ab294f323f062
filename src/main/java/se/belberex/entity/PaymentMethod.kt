/*
 * Sealed parcelable contract of PaymentCard and PayInCar: an optional id and a current flag.
 */
package se.belberex.entity

import android.os.Parcelable

sealed interface PaymentMethod : Parcelable {
  val externalId: String?
  val isCurrent: Boolean
}
