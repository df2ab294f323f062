package se.belberex.feature.elrolin

import Q.l1_2

import k8.M_2

import se.belberex.lib.featureflags.Feature

/**
 * Reports Feature.Standard changes, then shows the restart hint on every toggle, whether on or
 * off.
 */
private class ToggleRestartHandler(
    private val onToggle: (Feature, Boolean) -> Unit,
    private val scope: M_2,
    private val snackbarState: l1_2
) : ((Boolean) -> Unit) {
    override fun invoke(p0: Boolean) {
        onToggled(p0)
    }

    private fun onToggled(isChecked: Boolean) {
        onToggle(Feature.Standard, isChecked)
        showSnackbar(
            scope = scope,
            snackbarState = snackbarState,
            message = "You may need to restart app for changes to take effect"
        )
    }
}
