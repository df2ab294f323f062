/*
 * Acts as a Boolean switch callback bound to FeatureSet.Standard, and holds a coroutine scope and
 * snackbar host state only to pass them on to showSnackbar.
 */
package se.belberex.feature.elrolin

import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.CoroutineScope

import feature.FeatureSet

/**
 * Reports FeatureSet.Standard changes, then shows the restart hint on every toggle, whether on or
 * off.
 */
private class ToggleRestartHandler(
    private val onToggle: (FeatureSet, Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val snackbarState: SnackbarHostState
) : ((Boolean) -> Unit) {
    override fun invoke(p0: Boolean) {
        onToggled(p0)
    }

    private fun onToggled(isChecked: Boolean) {
        // onToggle runs before the hint is requested, so the hint always follows the reported
        // change.
        onToggle(FeatureSet.Standard, isChecked)
        showSnackbar(
            scope = scope,
            snackbarHostState = snackbarState,
            message = "You may need to restart app for changes to take effect"
        )
    }
}
