package booking

import booking.status.PriceType
import kotlinx.coroutines.CoroutineScope
import se.belberex.entity.PaymentMethod
import se.belberex.entity.Voucher

/**
 * Coroutine body that applies the selected payment and voucher to the booking state.
 */
internal fun PaymentSelectionCoroutine(
    viewModel: BookingViewModel,
    priceType: PriceType,
    method: PaymentMethod,
    voucher: Voucher?
): suspend CoroutineScope.() -> Unit = {
    viewModel.updateBookingState(
        stateUpdateBlock = SetPaymentAndVoucher(priceType, method, voucher)
    )
}
