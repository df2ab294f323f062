package se.belberex.feature.booking.intention

import androidx.compose.runtime.MutableState

class ExtrasNonEmptyCoroutine(
    private val extras: List<*>,
    private val state: MutableState<Boolean>
) {
    /**
     * The state becomes true only when extras holds at least one item.
     */
    fun run() {
        this.state.value = this.extras.isNotEmpty()
    }
}
