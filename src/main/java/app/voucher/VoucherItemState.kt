package app.voucher

/** The item states [resolveVoucherState] returns. */
object VoucherItemState {
    const val SELECTED_AND_DISABLED = 0
    const val DESELECTED_AND_ENABLED = 1
}
