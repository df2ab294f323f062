package se.belberex.feature.booking.search.multistopsearch

import Q.f1_2
import androidx.compose.runtime.MutableState

private class ClearSelectionCoroutine(
    private val sheetState: f1_2,
    private val stopPairState: MutableState<Any?>,
) {
    suspend fun run() {
        // The stop pair is cleared only after k() on the sheet returns.
        sheetState.k()
        stopPairState.updateStopPair(null)
    }
}
