package se.belberex.feature.booking.intention.payment

/**
 * A null voucher code is passed through unchanged to submitVoucherCode.
 */
internal suspend fun PaymentOptionsViewModel.loadPaymentOptions(voucherCode: String?) {
    submitVoucherCode(voucherCode = voucherCode)
}
