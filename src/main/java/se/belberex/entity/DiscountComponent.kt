/*
 * Describes one named part of a discount and parcels it. The Parcel constructor reads name, code,
 * amount and type in the same order that writeToParcel writes them.
 */
package se.belberex.entity

import android.os.Parcel
import android.os.Parcelable

data class DiscountComponent(
    val name: String,
    private val code: String?,
    val amount: Double,
    val type: DiscountType
) : Parcelable {
    /**
     * The type field holds this nested enum, not the DiscountType that Discount uses. Its constant
     * names are what gets parceled.
     */
    enum class DiscountType {
        VOUCHER,
        CAMPAIGN,
        COMPANY_DISCOUNT,
        REDUCED_PRICE,
        UNKNOWN
    }

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readDouble(),
        DiscountType.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // code is private but is still parceled, and it may be null, unlike name.
        parcel.writeString(code)
        parcel.writeDouble(amount)
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscountComponent> {
        override fun createFromParcel(parcel: Parcel): DiscountComponent {
            return DiscountComponent(parcel)
        }

        override fun newArray(size: Int): Array<DiscountComponent?> {
            return arrayOfNulls(size)
        }
    }
}
