package se.belberex.feature.booking.intention.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches a coroutine on [scope] that calls [PaymentOptionsViewModel.refresh].
 */
internal class RefreshAction(
    private val scope: CoroutineScope,
    private val model: PaymentOptionsViewModel
) : () -> Unit {
    fun refresh() {
        // invoke returns before refresh finishes, and the job is cancelled when scope is cancelled.
        scope.launch { model.refresh() }
    }

    override fun invoke() {
        refresh()
    }
}
