package se.belberex.feature.booking.intention.payment

import Q.f1_2
import androidx.compose.runtime.MutableState

/**
 * The flag is reset only after k returns; if k throws, the flag keeps its value.
 */
internal suspend fun OtherFlagResetCoroutine(
    voucherLoader: f1_2,
    flag: MutableState<Boolean>
) = voucherLoader.k().also { setFlag(flag, false) }
