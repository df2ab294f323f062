/*
 * Holds a Voucher with its preformatted display strings and selection flags.
 */
package app.voucher

import se.belberex.entity.Voucher

data class UiVoucher(
    val voucherCode: String,
    val amountDescription: String,
    val expiryDateString: String,
    val extraInfo: String?,
    val isSelectable: Boolean,
    val isSelected: Boolean,
    val voucher: Voucher,
)
