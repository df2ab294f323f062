/*
 * Carries a booking and a flag for showing the booking-finished dialog as a hand-written
 * Parcelable, so it can travel in fragment arguments.
 */
package se.belberex.bookingdetails

import android.os.Parcel
import android.os.Parcelable
import se.belberex.entity.Booking

data class BookingDetailsParameter(
    val booking: Booking,
    val showBookingFinished: Boolean,
) : Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingDetailsParameter> = ParameterCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booking first, then the flag as 1 or 0; createFromParcel must read them in this order.
        out.writeParcelable(booking, flags)
        out.writeInt(if (showBookingFinished) 1 else 0)
    }

    class ParameterCreator : Parcelable.Creator<BookingDetailsParameter> {
        override fun createFromParcel(parcel: Parcel): BookingDetailsParameter {
            // The !! throws if a null booking was written.
            return BookingDetailsParameter(
                parcel.readParcelable(BookingDetailsParameter::class.java.classLoader)!!,
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<BookingDetailsParameter?> {
            return arrayOfNulls(size)
        }
    }
}
