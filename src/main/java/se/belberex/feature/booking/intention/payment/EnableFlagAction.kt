/*
 * Zero-argument callback that raises a Compose state flag; calling it again leaves the flag true.
 */
package se.belberex.feature.booking.intention.payment

import androidx.compose.runtime.MutableState

/**
 * Sets [flag] to `true`.
 */
internal class EnableFlagAction(
    private val flag: MutableState<Boolean>,
) : () -> Unit {

    fun enableFlag() {
        flag.value = true
    }

    override fun invoke() {
        enableFlag()
    }
}
