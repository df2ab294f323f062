package se.belberex.feature.booking.intention.payment

import se.belberex.entity.Voucher

/**
 * Exposes [PaymentOptionsViewModel.setVoucher] as a function reference
 * implementing `(Voucher) -> Unit`.
 */
internal class VoucherSelectionRef(
    private val viewModel: PaymentOptionsViewModel
) : (Voucher) -> Unit {

    /**
     * Passes the voucher on unchanged; this class keeps no state.
     */
    override fun invoke(voucher: Voucher) = viewModel.setVoucher(voucher)
}
