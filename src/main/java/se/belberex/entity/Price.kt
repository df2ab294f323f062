/*
 * Carries a quoted fare: a price type, lists of price and discount components, several totals, and
 * an optional token with an expiry instant. writeToParcel and PriceCreator.createFromParcel must
 * stay in exact lockstep. Each list is written as its count followed by its elements, and each
 * nullable field is preceded by a 0/1 presence flag. The reader consumes the same sequence and
 * hands each element to the PriceComponent or DiscountComponent creator.
 */
package se.belberex.entity

import android.os.Parcel
import android.os.Parcelable
import booking.status.PriceType
import java.time.Instant

data class Price(
    val token: String? = null,
    val validUntil: Instant? = null,
    val priceType: PriceType,
    val priceComponents: List<PriceComponent>,
    val discountComponents: List<DiscountComponent>? = null,
    val total: Double = 0.0,
    val vat: Double = 0.0,
    val fullPrice: Double = 0.0,
    val totalWithFees: Double? = null,
    val discount: Double = 0.0
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(token)
            // The Instant goes through Java serialization, which also encodes null, so no presence
            // flag is needed here; the reader casts it back to Instant?.
            writeSerializable(validUntil)
            // Stored as the enum constant name; on read, valueOf throws if the name matches no
            // PriceType constant.
            writeString(priceType.name)
            val components = priceComponents.size
            writeInt(components)
            priceComponents.forEach { priceComponent ->
                priceComponent.writeToParcel(parcel, flags)
            }
            // Flag 0 marks a null list, while an empty list is written as flag 1 then count 0, so
            // null and empty stay distinct after the round trip.
            if (discountComponents == null) {
                writeInt(0)
            } else {
                writeInt(1)
                val discountCount = discountComponents.size
                writeInt(discountCount)
                discountComponents.forEach { discountComponent ->
                    discountComponent.writeToParcel(parcel, flags)
                }
            }
            writeDouble(total)
            writeDouble(vat)
            writeDouble(fullPrice)
            // Uses the same flag scheme as discountComponents: 120.0 is written as Int 1 then
            // Double 120.0, and null is written as Int 0 alone.
            if (totalWithFees == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(totalWithFees)
            }
            writeDouble(discount)
        }
    }

    class PriceCreator : Parcelable.Creator<Price> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            val token = readString()
            val validUntil = readSerializable() as Instant?
            val priceType = PriceType.valueOf(readString()!!)
            // Exactly this many PriceComponent records follow, and then the discount-list flag.
            val size = readInt()
            val priceComponents = ArrayList<PriceComponent>(size)
            repeat(size) {
                priceComponents.add(PriceComponent.CREATOR.createFromParcel(parcel))
            }
            val components = if (readInt() == 0) {
                null
            } else {
                val discountSize = readInt()
                val discountComponents = ArrayList<DiscountComponent>(discountSize)
                repeat(discountSize) {
                    discountComponents.add(DiscountComponent.CREATOR.createFromParcel(parcel))
                }
                discountComponents
            }
            val total = readDouble()
            val vat = readDouble()
            val fullPrice = readDouble()
            // The flag is read before the optional double, mirroring the writer; skipping it would
            // shift discount onto the wrong bytes.
            val totalWithFees = if (readInt() == 0) {
                null
            } else {
                readDouble()
            }
            val discount = readDouble()

            Price(
                token, validUntil, priceType,
                priceComponents, components,
                total, vat, fullPrice, totalWithFees, discount
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Price?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Price> = PriceCreator()
    }
}
