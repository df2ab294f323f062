package se.belberex.feature.booking.search.multistopsearch

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

private class ClearSelectionCoroutine(
    private val sheetState: SheetState,
    private val stopPairState: MutableState<Any?>,
) {
    suspend fun run() {
        // The stop pair is cleared only after hide() on the sheet returns.
        sheetState.hide()
        stopPairState.value = null
    }
}
