/*
 * Maps a UiVoucher's flags to a VoucherItemState, where selected and unselectable rows share one
 * state.
 */
package app.voucher

fun UiVoucher.resolveVoucherState(): Int {
    return when {
        isSelected -> VoucherItemState.SELECTED_AND_DISABLED
        isSelectable.not() -> VoucherItemState.SELECTED_AND_DISABLED
        else -> VoucherItemState.DESELECTED_AND_ENABLED
    }
}
