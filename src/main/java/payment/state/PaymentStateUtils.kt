/*
 * Classifies an AddressResult: Success, SuccessWrongRegion, Unresolved and null count as terminal,
 * while Searching and Pending do not.
 */
package payment.state

import booking.BookingViewModel.AddressResult

object PaymentStateUtils {
    @JvmStatic
    fun isTerminalState(state: AddressResult?): Boolean {
        return when (state) {
            is AddressResult.Success,
            is AddressResult.SuccessWrongRegion,
            AddressResult.Unresolved,
            null -> true
            AddressResult.Searching,
            AddressResult.Pending -> false
        }
    }
}
