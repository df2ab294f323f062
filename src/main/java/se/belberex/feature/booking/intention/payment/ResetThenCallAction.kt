/*
 * Callback that runs confirmPayment on the view model and then the given callback, always in that
 * order.
 */
package se.belberex.feature.booking.intention.payment

/**
 * Calls [PaymentOptionsViewModel.confirmPayment] first, then [callback].
 */
internal class ResetThenCallAction(
    private val viewModel: PaymentOptionsViewModel,
    private val callback: () -> Unit
) : () -> Unit {

    fun resetAndInvoke() {
        viewModel.confirmPayment()
        // Reached only if confirmPayment returns without throwing.
        callback()
    }

    override fun invoke() = resetAndInvoke()
}
