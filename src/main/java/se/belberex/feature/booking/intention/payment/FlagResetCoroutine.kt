package se.belberex.feature.booking.intention.payment

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

/**
 * Waits for [voucherLoader] to finish, then sets [sheetVisible] to `false`.
 *
 * [OtherFlagResetCoroutine] does the same for a second flag.
 */
internal suspend fun FlagResetCoroutine(
    voucherLoader: SheetState,
    sheetVisible: MutableState<Boolean>
) = voucherLoader.hide().also { sheetVisible.value = false }
