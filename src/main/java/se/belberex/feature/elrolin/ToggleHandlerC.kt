package se.belberex.feature.elrolin

import se.belberex.lib.featureflags.Feature

/**
 * Adapts a Boolean switch callback to onToggle for Feature.Basic.
 */
private class ToggleHandlerC(
    private val onToggle: (Feature, Boolean) -> Unit
) : ((Boolean) -> Unit) {
    override fun invoke(p0: Boolean) {
        onToggled(p0)
    }

    private fun onToggled(isChecked: Boolean) {
        onToggle(Feature.Basic, isChecked)
    }
}
