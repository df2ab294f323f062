/*
 * Models one booking record for kotlinx.serialization, with its nested tip, preparation and
 * receipt types. The fixed serial names make encoding independent of the Kotlin package path.
 */
package remote.entity

import api.response.ApiProviderData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import se.belberex.data.api.entity.ApiBookingLocation
import se.belberex.data.api.entity.ApiCompanyDetails
import se.belberex.data.api.entity.ApiPaymentStatus
import se.belberex.data.api.entity.ApiRating
import se.belberex.data.api.entity.ApiTraveler
import datetime.ApiDateTime

/**
 * No property has a default value, so under kotlinx.serialization's default settings every key
 * must be present when decoding; nullable properties also accept a JSON null.
 */
@Serializable
@SerialName("se.belberex.source.remote.entity.ApiBooking")
data class ApiBooking(
    val id: Long,
    val price: ApiBookingPriceDetails?,
    val createTimeStamp: ApiDateTime,
    val bookingStatus: ApiBookingStatus,
    val bookingType: ApiBookingType,
    val paymentMethod: PaymentMethod2?,
    val paymentStatus: ApiPaymentStatus?,
    val noShowRefundStatus: ApiPaymentStatus?,
    val receiptStatus: ReceiptStatus?,
    val prepareStatus: PrepareStatus?,
    val totalDebitAmount: Double?,
    val providerData: ApiProviderData,
    val serviceType: ServiceType,
    val vehicleOptions: @Serializable(with = ElementSerializer::class) List<VehicleOption>?,
    val externalBookingId: String?,
    val pickUpTimeStamp: ApiDateTime?,
    val dropOffTimeStamp: ApiDateTime?,
    val originLocation: ApiBookingLocation,
    val destinationLocation: ApiBookingLocation?,
    val intermediateStopLocations: List<ApiBookingLocation>?,
    val traveler: ApiTraveler,
    val account: ApiSmallAccount?,
    val invoiceReference: String?,
    val generalComment: String?,
    val locale: String?,
    val externalBookingData: String?,
    val userId: Long?,
    val company: ApiCompanyDetails?,
    val externalUserId: String?,
    val driverTip: DriverTip?,
    val rating: ApiRating?,
) {

    /**
     * Both fields are nullable, so an absent tip offer and an empty amount list stay distinct.
     */
    @Serializable
    @SerialName("se.belberex.source.remote.entity.ApiBooking.DriverTip")
    data class DriverTip(val shouldShowTipOption: Boolean?, val suggestedAmounts: List<Long>?)

    /**
     * Constants are encoded by their exact names, so incoming strings must match this
     * capitalisation.
     */
    @Serializable
    enum class PrepareStatus { Prepared, Failed, Cancelled, Expired }

    /**
     * Upper-case names are the wire values here, so renaming or removing a constant changes what
     * can be decoded.
     */
    @Serializable
    enum class ReceiptStatus {
        AVAILABLE,
        PENDING,
        NO_RECEIPT_CANCELLED_ORDER,
        NO_RECEIPT_FAILED_ORDER,
        NO_RECEIPT,
        NO_RECEIPT_TOO_OLD_ORDER,
        NO_RECEIPT_LOST_BOM,
        NO_RECEIPT_REFUNDED_ORDER
    }

}
