/*
 * Holds one discount offer and moves it between Android components as a Parcel. The secondary
 * constructor reads fields in exactly the order writeToParcel writes them, so the two must change
 * together. CREATOR hands all unparceling to that constructor.
 */
package se.belberex.entity

import android.os.Parcel
import android.os.Parcelable
import java.time.Instant

data class Discount(
    val externalId: String,
    val userId: Long?,
    val title: String?,
    val description: String?,
    val amount: Int,
    val type: DiscountType,
    val expiryDate: Instant,
    val status: DiscountStatus
): Parcelable {
    /**
     * Mirrors writeToParcel field for field. The int before userId is a presence flag, where 0
     * means null. A null externalId or enum name fails on the !! assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        DiscountType.valueOf(parcel.readString()!!),
        parcel.readSerializable() as Instant,
        DiscountStatus.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(externalId)
        if (userId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(userId)
        }
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(amount)
        // Enums travel as their names and come back through valueOf, which throws on a name the
        // enum lacks, so renaming a constant breaks reading parcels that carry the old name.
        parcel.writeString(type.name)
        parcel.writeSerializable(expiryDate)
        parcel.writeString(status.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Discount> {
        override fun createFromParcel(parcel: Parcel): Discount {
            return Discount(parcel)
        }

        override fun newArray(size: Int): Array<Discount?> {
            return arrayOfNulls(size)
        }
    }
}
