/*
 * Represents a stored payment card and parcels it field by field. The Parcel constructor reads in
 * exactly the order writeToParcel writes, with an int presence flag in front of each nullable
 * Long. Equality uses only externalId, maskedAccount and expiryDate, so two cards that differ only
 * in status or isCurrent count as equal. The expiry checks use isAfter, so a card still counts as
 * valid on its expiry day itself.
 */
package se.belberex.entity

import android.os.Parcel
import android.os.Parcelable
import booking.status.AccountStatus
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.Objects

data class PaymentCard(
    override val externalId: String?,
    val userId: Long? = null,
    val externalUserId: Long? = null,
    override val isCurrent: Boolean = false,
    val status: AccountStatus,
    val maskedAccount: String? = null,
    val cardType: String? = null,
    val expiryDate: LocalDate? = null
) : PaymentMethod {
  /**
   * Gives a two-digit month, a slash and a two-digit year, or an empty string when expiryDate is
   * null. It is computed once, at construction.
   */
  val expiryLabel = expiryDate?.let { DateTimeFormatter.ofPattern("MM/yy", Locale.getDefault()).format(it) } ?: ""

  /**
   * A null status name fails on !!, while expiryDate may come back null because it is read as
   * LocalDate?.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    if (parcel.readInt() == 0) null else parcel.readLong(),
    if (parcel.readInt() == 0) null else parcel.readLong(),
    parcel.readInt() != 0,
    AccountStatus.valueOf(parcel.readString()!!),
    parcel.readString(),
    parcel.readString(),
    parcel.readSerializable() as LocalDate?
  )

  override fun equals(other: Any?): Boolean {
    return other is PaymentCard
        && other.externalId == externalId
        && other.maskedAccount == maskedAccount
        && other.expiryDate == expiryDate
  }

  /**
   * Hashes the same three fields that equals compares, so equal cards get equal hash codes.
   */
  override fun hashCode(): Int {
    return Objects.hash(externalId, maskedAccount, expiryDate)
  }

  /**
   * Return true of the payment card have expired
   */
  fun isExpired(): Boolean = LocalDate.now().isAfter(expiryDate)

  /**
   * Return true of the payment card have expired on a designated date
   */
  fun isExpiredOn(date: LocalDate): Boolean = date.isAfter(expiryDate)

  /**
   * Return true of the payment card will have expired three months from now
   */
  fun isExpiringSoon(): Boolean = isExpiredOn(LocalDate.now().plusMonths(3))

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(externalId)

    if (userId == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeLong(userId)
    }

    // Uses the same 0/1 flag pattern as userId, and the second flag check in the Parcel
    // constructor reads it back.
    if (externalUserId == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeLong(externalUserId)
    }

    parcel.writeInt(if (isCurrent) 1 else 0)
    parcel.writeString(status.name)
    parcel.writeString(maskedAccount)
    parcel.writeString(cardType)
    parcel.writeSerializable(expiryDate)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<PaymentCard> {
    override fun createFromParcel(parcel: Parcel): PaymentCard {
      return PaymentCard(parcel)
    }

    override fun newArray(size: Int): Array<PaymentCard?> {
      return arrayOfNulls(size)
    }
  }
}
