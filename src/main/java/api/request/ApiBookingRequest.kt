/*
 * Serializable data for a booking request: times, origin, optional destination and stops,
 * traveler, account, payment, service, tokens and discount or voucher codes, plus nested account
 * and callback records. Properties given defaults can be left out when constructing; nullable ones
 * without defaults must still be passed, even as null.
 */
package api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import se.belberex.data.api.entity.ApiTraveler
import remote.entity.ApiAccountType
import remote.entity.PaymentMethod2
import remote.entity.ServiceType
import remote.entity.VehicleOption
import datetime.ApiDateTime

/**
 * The explicit serial name, not the Kotlin package, identifies this class to
 * kotlinx.serialization, so moving or renaming the class keeps its name while editing this string
 * changes it.
 */
@Serializable
@SerialName("se.belberex.source.remote.entity.request.ApiBookingRequest")
data class ApiBookingRequest(
    val externalBookingId: String? = null,
    val pickUpTimeStamp: ApiDateTime?,
    val dropOffTimeStamp: ApiDateTime?,
    val originLocation: ApiBookingRequestLocation,
    val destinationLocation: ApiBookingRequestLocation?,
    val intermediateStopLocations: List<ApiBookingRequestLocation>?,
    val traveler: ApiTraveler,
    val accountInfo: Account?,
    val invoiceReference: String? = null,
    val generalComment: String? = null,
    val locale: String? = null,
    val externalBookingData: String? = null,
    val userId: Long? = null,
    val companyId: String? = null,
    val externalUserId: String? = null,
    val callbackData: CallbackData? = null,
    val serviceType: ServiceType,
    val vehicleOptions: List<VehicleOption>?,
    val paymentMethod: PaymentMethod2,
    val priceToken: String?,
    val serviceToken: String? = null,
    val sharedRide: Boolean?,
    val externalBookingSource: String? = null,
    val discountCode: String?,
    val voucherCodes: List<String>? = null
) {
    /**
     * Nested account record: type is required, while number and password may be null.
     */
    @Serializable
    @SerialName("se.belberex.source.remote.entity.request.ApiBookingRequest.Account")
    data class Account(
        val type: ApiAccountType,
        val number: Long?,
        val password: String?
    )

    /**
     * Callback record: callbackId is required; both flags are nullable.
     */
    @Serializable
    @SerialName("se.belberex.source.remote.entity.request.ApiBookingRequest.CallbackData")
    data class CallbackData(
        val callbackId: String,
        val eta: Boolean?,
        val status: Boolean?
    )
}
