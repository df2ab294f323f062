package se.belberex.feature.booking.search.multistopsearch

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

private class ResetFlagCoroutine(
    private val sheetState: SheetState,
    private val requestPendingState: MutableState<Any?>,
) {
    suspend fun run() {
        // The pending flag resets only after hide() on the sheet returns.
        sheetState.hide()
        requestPendingState.value = false
    }
}
