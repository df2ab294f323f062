/*
 * voucherCode and valueType cannot be null, while the amounts, the two dates and info may be.
 */
package remote.entity

import datetime.ApiDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A voucher as users/{userId}/vouchers answers it and ApiUserResponse lists it. */
@Serializable
@SerialName("se.belberex.source.remote.entity.ApiVoucher")
data class ApiVoucher(
    val voucherCode: String,
    val value: Double?,
    val valueType: ValueType,
    val expiry: ApiDateTime?,
    val added: ApiDateTime?,
    val maxPriceToBeDiscounted: Double?,
    val info: String?,
) {
    /**
     * Entries are matched by name, so a valueType outside these three fails decoding.
     */
    @Serializable
    enum class ValueType { AMOUNT, PERCENTAGE, OPEN_AMOUNT }
}
