package se.belberex.feature.booking.intention

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

class ClearFlagCoroutine(
    private val timer: SheetState,
    private val state: MutableState<Boolean>
) {
    /**
     * This waits on timer.hide() and only then collapses the car type panel.
     */
    suspend fun run() {
        timer.hide()
        this.state.value = false
    }
}
