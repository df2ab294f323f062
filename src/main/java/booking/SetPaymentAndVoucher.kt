/*
 * State update that applies a payment choice by setting the price type, payment method and voucher
 * together on a copy of BookingState.
 */
package booking

import booking.status.PriceType
import se.belberex.entity.PaymentMethod
import se.belberex.entity.Voucher

/**
 * Sets the selected [PaymentMethod] and [Voucher], also updating the price type.
 */
internal class SetPaymentAndVoucher(
    private val priceType: PriceType,
    private val paymentMethod: PaymentMethod,
    private val voucher: Voucher?
) : (BookingState) -> BookingState {
    override fun invoke(state: BookingState): BookingState {
        // A null voucher clears any voucher applied earlier.
        return state.copy(
            priceType = priceType,
            paymentMethod = paymentMethod,
            appliedVoucher = voucher
        )
    }
}
