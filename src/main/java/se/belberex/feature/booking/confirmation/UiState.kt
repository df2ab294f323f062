/*
 * Holds the booking confirmation screen's state and derives values from it: the route split out of
 * the address list, whether an account or company pays, whether a reference is needed, and whether
 * the booking can be confirmed.
 */
package se.belberex.feature.booking.confirmation

import androidx.annotation.StringRes
import booking.status.PriceType
import booking.status.ProviderData
import java.time.Instant
import se.belberex.entity.Address
import se.belberex.entity.CarType
import se.belberex.entity.CompanyConnection
import se.belberex.entity.Extra
import se.belberex.entity.PaymentMethod
import se.belberex.entity.TSABAccount
import se.belberex.entity.Voucher
import util2.mergeAddresses

/**
 * pickupAddress needs at least one address; otherwise its getter throws. A pickup alone has no
 * destination.
 */
data class UiState(
    val completedBooking: Pair<Any, Any>? = null,
    val addresses: List<Address>,
    val preBookTimestamp: Instant? = null,
    val extras: List<Extra>,
    val passengerName: String = "",
    val passengerPhone: String = "",
    val messageToDriver: String? = null,
    val carType: CarType = CarType.Taxi,
    val fullPrice: Int? = null,
    val finalPrice: Int? = null,
    val isPriceLoading: Boolean = false,
    val voucherInfo: VoucherInfo? = null,
    val priceType: PriceType,
    val paymentMethod: PaymentMethod,
    val reference: String? = null,
    val companyConnection: CompanyConnection? = null,
    val companyRequiresReference: Boolean,

    val providerData: ProviderData?,
) {
    data class VoucherInfo(
        val appliedVoucher: Voucher,
        @StringRes val voucherInfoStringRes: Int?,
    )

    // The first address is the pickup, the last one the destination, the ones between are stops.
    val destination: Address?
        get() = addresses.drop(1).lastOrNull()

    /**
     * For addresses [A, B, C, D], drop(1) gives [B, C, D] and dropLast(1) gives [B, C], so one or
     * two addresses give no stops.
     */
    val stops: List<Address>
        get() = addresses.drop(1).dropLast(1)

    val mergedAddresses: List<Address>
        get() = addresses.mergeAddresses()

    val pickupAddress: Address
        get() = addresses.first()

    /**
     * True for account payment even with no company connection, and for any payment method once a
     * company connection exists.
     */
    val usesAccountOrCompany: Boolean
        get() = paymentMethod is TSABAccount || companyConnection != null

    /**
     * Since ?: binds tighter than ||, this reads (account flag ?: false) ||
     * companyRequiresReference, so a non-account method leaves only the company flag.
     */
    val requiresReference: Boolean
        get() = (paymentMethod as? TSABAccount)?.isReferenceRequired
            ?: false || companyRequiresReference

    /**
     * Only null fails the reference check, so an empty reference passes; a Fixed price type also
     * needs finalPrice.
     */
    val isValid: Boolean
        get() = (!requiresReference || reference != null) &&
                (priceType != PriceType.Fixed || finalPrice != null)
}
