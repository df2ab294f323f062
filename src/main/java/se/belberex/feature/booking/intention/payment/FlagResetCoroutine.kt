package se.belberex.feature.booking.intention.payment

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

/**
 * Waits for [sheetState] to hide, then sets [sheetVisible] to `false`.
 *
 * [OtherFlagResetCoroutine] does the same for a second flag.
 */
internal suspend fun FlagResetCoroutine(
    sheetState: SheetState,
    sheetVisible: MutableState<Boolean>
) = sheetState.hide().also { sheetVisible.value = false }
