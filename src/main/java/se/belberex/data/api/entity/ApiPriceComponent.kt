/*
 * Models one price component decoded by kotlinx.serialization: an amount, a name that may be null,
 * and a type whose JSON strings map to enum constants through SerialName.
 */
package se.belberex.data.api.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiPriceComponent(
    val amount: Double,
    val name: String?,
    val type: Type,
) {
    @Serializable
    enum class Type {
        @SerialName("fixedPrice")
        FIXED_PRICE,
        @SerialName("meterPrice")
        METER_PRICE,
        @SerialName("basePrice")
        BASE_PRICE,
        /**
         * The JSON string here is "vat" even though the constant is named FIXED_PRICE_VAT.
         */
        @SerialName("vat")
        FIXED_PRICE_VAT,
        @SerialName("environmentalFee")
        ENVIRONMENTAL_FEE,
        @SerialName("terminalFee")
        TERMINAL_FEE,
        @SerialName("tip")
        TIP,
        @SerialName("fixedAdditionalFee")
        FIXED_ADDITIONAL_FEE,
        @SerialName("waitingFee")
        WAITING_FEE
    }
}
