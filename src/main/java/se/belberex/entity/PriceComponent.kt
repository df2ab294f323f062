/*
 * Represents one named amount within a price, tagged with a PriceComponentType. It is parcelled as
 * name, amount and the type's constant name in that order, and PriceComponentCreator reads the
 * fields back in the same order.
 */
package se.belberex.entity

import android.os.Parcel
import android.os.Parcelable

data class PriceComponent(
    val name: String,
    val amount: Double,
    val type: PriceComponentType
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(name)
            writeDouble(amount)
            // Writes the Kotlin constant name, for example METER_PRICE, so valueOf on read can
            // resolve it.
            writeString(type.name)
        }
    }

    class PriceComponentCreator : Parcelable.Creator<PriceComponent> {
        override
        fun createFromParcel(parcel: Parcel) = with(parcel) {
            PriceComponent(
                readString()!!,
                readDouble(),
                PriceComponentType.valueOf(readString()!!)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<PriceComponent?>(size)
    }

    /**
     * Each constant carries a string value such as "meterPrice"; parcelling ignores that value and
     * uses the constant name instead.
     */
    enum class PriceComponentType(private val value: String) {
        FIXED_PRICE("fixedPrice"),
        METER_PRICE("meterPrice"),
        BASE_PRICE("basePrice"),
        FIXED_PRICE_VAT("vat"),
        ENVIRONMENTAL_FEE("environmentalFee"),
        TERMINAL_FEE("terminalFee"),
        TIP("tip"),
        FIXED_ADDITIONAL_FEE("fixedAdditionalFee"),
        WAITING_FEE("waitingFee")
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceComponent> = PriceComponentCreator()
    }
}
