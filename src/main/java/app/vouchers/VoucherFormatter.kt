package app.vouchers

import se.belberex.entity.Voucher

/** The value of a voucher as shown in a pill: "50 kr", "20 %", or the label for an open amount. */
object VoucherFormatter {
    fun formatVoucherValue(voucher: Voucher, openAmountLabel: String): String = when (voucher.valueType) {
        Voucher.ValueType.AMOUNT -> "${voucher.value ?: 0} kr"
        Voucher.ValueType.PERCENTAGE -> "${voucher.value ?: 0} %"
        Voucher.ValueType.OPEN_AMOUNT -> openAmountLabel
    }
}
