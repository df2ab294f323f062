package se.belberex.feature.booking.intention

import androidx.compose.runtime.MutableState

class ExtrasNonEmptyCoroutine(
    private val extras: List<*>,
    private val state: MutableState<Boolean>
) {
    /**
     * setFlight receives true only when extras holds at least one item.
     */
    fun run() {
        setFlight(this.state, this.extras.isNotEmpty())
    }
}
