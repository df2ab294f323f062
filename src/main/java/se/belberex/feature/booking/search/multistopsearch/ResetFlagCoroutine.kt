package se.belberex.feature.booking.search.multistopsearch

import Q.f1_2
import androidx.compose.runtime.MutableState

private class ResetFlagCoroutine(
    private val sheetState: f1_2,
    private val requestPendingState: MutableState<Any?>,
) {
    suspend fun run() {
        // The pending flag resets only after k() on the sheet returns.
        sheetState.k()
        requestPendingState.updateRequestPending(false)
    }
}
