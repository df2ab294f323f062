/*
 * Bundles an estimate status, an optional pickup time and addresses, and a map of Price quotes
 * keyed by CarType. Writing to and reading from a Parcel mirror each other field for field. Each
 * nullable address is written as a 0/1 flag followed by its own parcel data. The map is written as
 * a count followed by alternating CarType and Price records. The companion provides ready
 * instances for the four non-Available statuses, each with no addresses and an empty price map.
 */
package se.belberex.entity

import android.os.Parcel
import android.os.Parcelable
import java.time.Instant
import java.util.LinkedHashMap

data class PriceEstimate(
    val status: EstimateStatus,
    val pickupTimestamp: Instant? = null,
    val pickupAddress: Address? = null,
    val destinationAddress: Address? = null,
    val prices: Map<CarType, Price> = mapOf()
) : Parcelable {

    enum class EstimateStatus {
        Available,
        Searching,
        Failed,
        FixedPriceNotAvailable,
        Unknown
    }

    override fun describeContents() = 0

    /**
     * Returns null when the map has no quote for that car type, which is always the case for the
     * prebuilt status instances.
     */
    fun getPrice(carType: CarType) = prices[carType]

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(status.name)
            writeSerializable(pickupTimestamp)
            if (pickupAddress == null) {
                writeInt(0)
            } else {
                writeInt(1)
                pickupAddress.writeToParcel(parcel, flags)
            }
            if (destinationAddress == null) {
                writeInt(0)
            } else {
                writeInt(1)
                destinationAddress.writeToParcel(parcel, flags)
            }
            val pricesSize = prices.size
            writeInt(pricesSize)
            // Each entry is written key first, then value, and the reader depends on this
            // interleaving; two entries produce count 2, CarType, Price, CarType, Price.
            prices.forEach { (carType, price) ->
                carType.writeToParcel(parcel, flags)
                price.writeToParcel(parcel, flags)
            }
        }
    }

    class PriceEstimateCreator : Parcelable.Creator<PriceEstimate> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            val estimateStatus = EstimateStatus.valueOf(readString()!!)
            val estimatePickupTimestamp = readSerializable() as Instant?
            val estimatePickupAddress = if (readInt() == 0) {
                null
            } else {
                Address.CREATOR.createFromParcel(parcel)
            }
            val estimateDestinationAddress = if (readInt() == 0) {
                null
            } else {
                Address.CREATOR.createFromParcel(parcel)
            }
            val size = readInt()
            // LinkedHashMap keeps entries in read order, which matches the order the writer
            // iterated them.
            val estimatePrices = LinkedHashMap<CarType, Price>(size)
            // Each iteration reads a CarType and then its Price; Kotlin evaluates the index before
            // the assigned value, so the read order matches the write order.
            repeat(size) {
                estimatePrices[CarType.CREATOR.createFromParcel(parcel)] =
                    Price.CREATOR.createFromParcel(parcel)
            }
            PriceEstimate(
                estimateStatus,
                estimatePickupTimestamp,
                estimatePickupAddress,
                estimateDestinationAddress,
                estimatePrices
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<PriceEstimate?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceEstimate> = PriceEstimateCreator()

        val unknown = PriceEstimate(
            status = EstimateStatus.Unknown
        )

        val searching = PriceEstimate(
            status = EstimateStatus.Searching
        )

        val failed = PriceEstimate(
            status = EstimateStatus.Failed
        )

        val fixedPriceNotAvailable = PriceEstimate(
            status = EstimateStatus.FixedPriceNotAvailable
        )
    }
}
