/*
 * Serializable request body that carries a single voucher code string.
 */
package api.request

import kotlinx.serialization.Serializable

@Serializable
data class AddVoucherRequest(
    val voucherCode: String,
)
