package app.voucher

import se.belberex.R

/** Resources of the profile's voucher screen. */
object VoucherResources {
    val title = R.string.payment_vouchers
}
