package se.belberex.feature.booking.intention.payment

/**
 * Coroutine body that calls [PaymentOptionsViewModel.clearVoucherCode] on [model].
 */
suspend fun ModelResetCoroutine(model: PaymentOptionsViewModel) =
    model.clearVoucherCode()
