/*
 * Carries the edit-mode and cards-enabled flags inside a Bundle as a Parcelable. writeToParcel
 * writes each flag as the int 1 or 0, in that order. The creator reads them back in the same order
 * and treats any nonzero value as true.
 */
package se.belberex.payment

import android.os.Parcel
import android.os.Parcelable

class PaymentListParameter(val editMode: Boolean, val cardsEnabled: Boolean): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (editMode) 1 else 0)
        dest.writeInt(if (cardsEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentListParameter> = object :
            Parcelable.Creator<PaymentListParameter> {
            override fun createFromParcel(`in`: Parcel): PaymentListParameter {
                // Reads must follow the write order; swapping them would exchange the two flags.
                val editMode = `in`.readInt() != 0
                val cardsEnabled = `in`.readInt() != 0
                return PaymentListParameter(editMode, cardsEnabled)
            }

            override fun newArray(size: Int): Array<PaymentListParameter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
