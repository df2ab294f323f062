/*
 * Holds one discount entry, serialized with kotlinx.serialization; its type sorts it into voucher,
 * campaign, company or reduced-price kinds.
 */
package remote.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("se.belberex.source.remote.entity.ApiDiscountComponent")
data class ApiDiscountComponent(
    val code: String?,
    val amount: Double,
    val name: String,
    val type: Type = Type.UNKNOWN
) {
    @SerialName("se.belberex.source.remote.entity.ApiDiscountComponent.Type")
    enum class Type {
        @SerialName("voucher")
        VOUCHER,
        @SerialName("campaign")
        CAMPAIGN,
        @SerialName("companyDiscount")
        COMPANY_DISCOUNT,
        @SerialName("reducedPrice")
        REDUCED_PRICE,
        /**
         * Without a serial name, this constant is encoded under its own name.
         */
        UNKNOWN
    }
}
