package voucherformat

import resources.ResourceProvider
import se.belberex.R
import se.belberex.common.exception.UserAddVoucherException
import se.belberex.entity.Voucher

/** The voucher's value after the given label, e.g. "VALUE 50 kr", "VALUE 20 %"; an open amount shows the label alone. */
fun Voucher.amountDescription(label: String): String = when (valueType) {
    Voucher.ValueType.AMOUNT -> "$label $value kr"
    Voucher.ValueType.PERCENTAGE -> "$label $value %"
    Voucher.ValueType.OPEN_AMOUNT -> label
}

/** The voucher's own info text, or for a percentage voucher with a cap, the cap. */
fun Voucher.extraInfo(resources: ResourceProvider): String? =
    info ?: maxPriceToBeDiscounted?.let { resources.getString(R.string.voucher_max_discounted, it.toInt()) }

/** The message for a failed voucher redemption. */
fun Throwable.toVoucherErrorMessage(): Int = when (this) {
    UserAddVoucherException.VoucherExpired -> R.string.voucher_error_expired
    UserAddVoucherException.TooManyAttempts -> R.string.voucher_error_too_many_attempts
    UserAddVoucherException.VoucherNotValid -> R.string.voucher_error_not_valid
    UserAddVoucherException.VoucherTemporarilyBlocked -> R.string.voucher_error_blocked
    else -> R.string.unknownError
}
