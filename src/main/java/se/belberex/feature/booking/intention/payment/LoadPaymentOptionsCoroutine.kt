package se.belberex.feature.booking.intention.payment

/**
 * The voucher code is passed through unchanged to submitVoucherCode.
 */
internal suspend fun PaymentOptionsViewModel.loadPaymentOptions(voucherCode: String) {
    submitVoucherCode(voucherCode = voucherCode)
}
