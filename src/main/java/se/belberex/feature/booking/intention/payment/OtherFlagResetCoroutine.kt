package se.belberex.feature.booking.intention.payment

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

/**
 * The flag is reset only after hide returns; if hide throws, the flag keeps its value.
 */
internal suspend fun OtherFlagResetCoroutine(
    sheetState: SheetState,
    flag: MutableState<Boolean>
) = sheetState.hide().also { flag.value = false }
