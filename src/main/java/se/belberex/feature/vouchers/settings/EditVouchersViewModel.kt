package se.belberex.feature.vouchers.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.voucher.VoucherDialogViewModel

/**
 * The profile's voucher list: the user's vouchers and adding one by its code, through the same
 * handler the booking's voucher dialog uses, with selection turned off.
 */
class EditVouchersViewModel(private val voucherHandler: VoucherDialogViewModel) : ViewModel() {

    init {
        voucherHandler.initialize(viewModelScope, false)
    }

    val vouchers = voucherHandler.vouchers

    /** True while the add-voucher sheet is shown. */
    val isAddVoucherDialogVisible = voucherHandler.isAddVoucherDialogVisible

    /** The error text of the last failed code, or null. */
    val voucherError = voucherHandler.errorFlow

    val loading = voucherHandler.loading

    suspend fun setAddVoucherDialogVisible(visible: Boolean) = voucherHandler.setAddVoucherDialogVisible(visible)

    suspend fun clearError() = voucherHandler.clearError()

    suspend fun applyVoucherCode(voucherCode: String) = voucherHandler.redeemVoucher(voucherCode)
}
