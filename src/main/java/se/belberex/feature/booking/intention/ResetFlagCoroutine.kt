package se.belberex.feature.booking.intention

import Q.f1_2
import androidx.compose.runtime.MutableState

class ResetFlagCoroutine(
    private val timer: f1_2,
    private val state: MutableState<Boolean>
) {
    /**
     * This waits on timer.k() and only then collapses the payment options.
     */
    suspend fun run() {
        timer.k()
        setPaymentOptionsExpanded(this.state, false)
    }
}
