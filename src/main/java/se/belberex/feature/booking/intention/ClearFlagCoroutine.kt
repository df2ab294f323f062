package se.belberex.feature.booking.intention

import Q.f1_2
import androidx.compose.runtime.MutableState

class ClearFlagCoroutine(
    private val timer: f1_2,
    private val state: MutableState<Boolean>
) {
    /**
     * This waits on timer.k() and only then collapses the car type panel.
     */
    suspend fun run() {
        timer.k()
        setCarTypeExpanded(this.state, false)
    }
}
