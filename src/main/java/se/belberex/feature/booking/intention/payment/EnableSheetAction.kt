package se.belberex.feature.booking.intention.payment

import androidx.compose.runtime.MutableState

/**
 * Shows the sheet by setting [sheetVisible] to `true`.
 */
internal class EnableSheetAction(private val sheetVisible: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {

        // This only ever sets true; FlagResetCoroutine sets it back to false.
        sheetVisible.value = true
    }
}
