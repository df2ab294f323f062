package se.belberex.feature.booking.intention.payment

/**
 * Coroutine body that calls [PaymentOptionsViewModel.clearVoucherError] on [model].
 */
suspend fun ModelResetCoroutine(model: PaymentOptionsViewModel) =
    model.clearVoucherError()
