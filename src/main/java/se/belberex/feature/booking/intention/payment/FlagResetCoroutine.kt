package se.belberex.feature.booking.intention.payment

import Q.f1_2
import androidx.compose.runtime.MutableState

/**
 * Waits for [voucherLoader] to finish, then sets [sheetVisible] to `false`.
 *
 * [OtherFlagResetCoroutine] does the same for a second flag.
 */
internal suspend fun FlagResetCoroutine(
    voucherLoader: f1_2,
    sheetVisible: MutableState<Boolean>
) = voucherLoader.k().also { setSheetVisible(sheetVisible, false) }
