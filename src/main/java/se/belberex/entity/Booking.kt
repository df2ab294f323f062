/*
 * Holds one booking's passenger, route, vehicle, payment and status data and flattens it into an
 * Android Parcel so it can pass between components. writeToParcel and CREATOR.createFromParcel
 * must walk the fields in the same order, because the parcel stores no field names. Each nullable
 * object or enum is preceded by a 0/1 presence int, nullable strings rely on writeString's own
 * null handling, and lists are written as a count followed by their elements. Adding, removing or
 * reordering a field means changing both methods together.
 */
package se.belberex.entity

import android.os.Parcel
import android.os.Parcelable
import booking.status.BookingStatus
import booking.status.BookingStatus2
import booking.status.OrderStatus
import java.time.Instant

data class Booking(val jobId: Long?,
                   val passengerName: String?,
                   val passengerPhone: String?,
                   val user: User,
                   val orderToken: String?,
                   val serviceToken: String? = null,
                   val dateTime: Instant?,
                   val paymentMethod: PaymentMethod,
                   val voucherCodes: MutableList<String>? = null,
                   val pickupAddress: Address,
                   val destinationAddress: Address?,
                   val isPrebook: Boolean,
                   val carType: CarType,
                   val extras: List<Extra>,
                   val status: BookingStatus,
                   val eta: Instant?,
                   val vehicleNumber: String?,
                   val refundStatus: BookingStatus2?,
                   val price: Price?,
                   val flightInfo: FlightInfo?,
                   val message: String?,
                   val reference: String?,
                   val discount: Discount?,
                   val rating: Rating?,
                   val receiptStatus: OrderStatus?,
                   val vehiclePlate: String?,
                   val intermediateStops: MutableList<Address>,
                   val companyConnection: CompanyConnection?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag: a null jobId writes only 0, so the reader skips readLong; 42 writes 1 and
        // then 42.
        val wr = if (jobId == null) 0 else 1
        parcel.writeInt(wr)
        if (jobId != null)
            parcel.writeLong(jobId!!)
        parcel.writeString(passengerName)
        parcel.writeString(passengerPhone)
        // Non-null nested objects are written inline without a flag, so User's CREATOR must read
        // back exactly what its writeToParcel wrote.
        user.writeToParcel(parcel, flags)
        parcel.writeString(orderToken)
        parcel.writeString(serviceToken)
        // Instant is Serializable, so dateTime and eta go through Java serialization, which also
        // accepts null.
        parcel.writeSerializable(dateTime)
        // Unlike the inline objects, writeParcelable records the class name first, which is why
        // the reader passes a class loader to readParcelable.
        parcel.writeParcelable(paymentMethod, flags)
        // A null list is written as length -1, which createStringArrayList turns back into null,
        // so voucherCodes needs no flag.
        parcel.writeStringList(voucherCodes)
        pickupAddress.writeToParcel(parcel, flags)

        parcel.writeInt(if (destinationAddress == null) 0 else 1)
        if (destinationAddress != null)
            destinationAddress?.writeToParcel(parcel, flags)

        parcel.writeInt(if (isPrebook) 1 else 0)
        carType.writeToParcel(parcel, flags)
        // The count comes first so the reader knows how many Extra entries follow; an empty list
        // writes just 0.
        parcel.writeInt(extras.size)
        for (e in extras.indices) {
            extras[e].writeToParcel(parcel, flags)
        }
        // Enums travel by constant name and are rebuilt with valueOf, so writer and reader must
        // share the same names; an unknown name throws IllegalArgumentException.
        parcel.writeString(status.name)
        parcel.writeSerializable(eta)
        parcel.writeString(vehicleNumber)

        // This enum gets a presence flag because the reader would otherwise call valueOf on a null
        // string.
        parcel.writeInt(if (refundStatus == null) 0 else 1)
        if (refundStatus != null)
            parcel.writeString(refundStatus?.name)

        parcel.writeInt(if (price == null) 0 else 1)
        if (price != null)
            price?.writeToParcel(parcel, flags)

        parcel.writeInt(if (flightInfo == null) 0 else 1)
        if (flightInfo != null)
            flightInfo?.writeToParcel(parcel, flags)

        parcel.writeString(message)
        parcel.writeString(reference)

        parcel.writeInt(if (discount == null) 0 else 1)
        if (discount != null)
            discount?.writeToParcel(parcel, flags)

        parcel.writeInt(if (rating == null) 0 else 1)
        if (rating != null)
            rating?.writeToParcel(parcel, flags)

        parcel.writeInt(if (receiptStatus == null) 0 else 1)
        if (receiptStatus != null)
            parcel.writeString(receiptStatus?.name)

        parcel.writeString(vehiclePlate)

        parcel.writeInt(intermediateStops.size)
        for (i in intermediateStops.indices) {
            intermediateStops[i].writeToParcel(parcel, flags)
        }

        parcel.writeInt(if (companyConnection == null) 0 else 1)
        if (companyConnection != null)
            companyConnection?.writeToParcel(parcel, flags)
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two view modes for bookings; they are not part of the parcel.
     */
    enum class BookingView {
        Active, History
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcel looks up to
     * rebuild a Booking.
     */
    companion object CREATOR : Parcelable.Creator<Booking> {
        override fun createFromParcel(parcel: Parcel): Booking {
            // Arguments are read positionally in writeToParcel's order; each readInt().let
            // consumes a presence flag and reads the value only when the flag is non-zero.
            return Booking(
                    parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                    parcel.readString(),
                    parcel.readString(),
                    User.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Instant?,
                    parcel.readParcelable(Booking::class.java.classLoader)!!,
                    parcel.createStringArrayList(),
                    Address.CREATOR.createFromParcel(parcel),
                    parcel.readInt().let { if (it == 0) null else Address.CREATOR.createFromParcel(parcel) },
                    parcel.readInt() != 0,
                    CarType.CREATOR.createFromParcel(parcel),
                    mutableListOf<Extra>().apply {
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            add(Extra.CREATOR.createFromParcel(parcel))
                        }
                    },
                    BookingStatus.valueOf(parcel.readString()!!),
                    parcel.readSerializable() as Instant?,
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else BookingStatus2.valueOf(parcel.readString()!!) },
                    parcel.readInt().let { if (it == 0) null else Price.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().let { if (it == 0) null else FlightInfo.CREATOR.createFromParcel(parcel) },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else Discount.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().let { if (it == 0) null else Rating.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().let { if (it == 0) null else OrderStatus.valueOf(parcel.readString()!!) },
                    parcel.readString(),
                    mutableListOf<Address>().apply {
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            add(Address.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readInt().let { if (it == 0) null else CompanyConnection.CREATOR.createFromParcel(parcel) })
        }

        /**
         * Parcel uses this when reading Booking arrays; slots stay null until filled.
         */
        override fun newArray(size: Int): Array<Booking?> {
            return arrayOfNulls(size)
        }
    }

}
