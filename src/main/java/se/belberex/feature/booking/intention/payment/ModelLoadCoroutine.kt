package se.belberex.feature.booking.intention.payment

/** Coroutine body that calls [PaymentOptionsViewModel.refresh] on [model]. */
suspend fun ModelLoadCoroutine(model: PaymentOptionsViewModel) = model.refresh()
