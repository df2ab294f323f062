/*
 * Carries a voucher's code, value, value type, expiry, added time, discount cap and info, and lets
 * Android pass it between components as a Parcelable. writeToParcel and
 * VoucherCreator.createFromParcel must handle the fields in the same order, with each nullable
 * number preceded by an int flag.
 */
package se.belberex.entity

import android.os.Parcel
import android.os.Parcelable

import java.time.Instant

/**
 * Representation of a voucher.
 */
data class Voucher(
	val voucherCode: String,
	val value: Int?,
	val valueType: ValueType,
	val expiry: Instant?,
	private val added: Instant?,
	val maxPriceToBeDiscounted: Double?,
	val info: String?
) : Parcelable {
	enum class ValueType {
		AMOUNT, PERCENTAGE, OPEN_AMOUNT
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(voucherCode)
		// Written as flag 1 then the value, or as flag 0 alone, so the reader knows whether an int
		// follows.
		value.let {
			if (it != null) {
				dest.writeInt(1)
				dest.writeInt(it)
			} else {
				dest.writeInt(0)
			}
		}
		// Stored by constant name, and valueOf on read throws if that name no longer exists.
		dest.writeString(valueType.name)
		dest.writeSerializable(expiry)
		dest.writeSerializable(added)
		maxPriceToBeDiscounted.let {
			if (it != null) {
				dest.writeInt(1)
				dest.writeDouble(it)
			} else {
				dest.writeInt(0)
			}
		}
		dest.writeString(info)
	}

	override fun describeContents(): Int {
		return 0
	}

	class VoucherCreator : Parcelable.Creator<Voucher> {
		override fun createFromParcel(source: Parcel): Voucher {
			return Voucher(
				source.readString()!!,
				source.readInt().let { if (it != 0) source.readInt() else null },
				ValueType.valueOf(source.readString()!!),
				source.readSerializable() as Instant?,
				source.readSerializable() as Instant?,
				source.readInt().let { if (it != 0) source.readDouble() else null },
				source.readString()
			)
		}

		override fun newArray(size: Int): Array<Voucher?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Voucher> = VoucherCreator()
	}
}
