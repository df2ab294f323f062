package se.belberex.feature.elrolin

import se.belberex.lib.featureflags.Feature

/**
 * Adapts a Boolean switch callback to onToggle for Feature.Ex1.
 */
private class ToggleHandler(
    private val onToggle: (Feature, Boolean) -> Unit
) : ((Boolean) -> Unit) {
    override fun invoke(p0: Boolean) {
        onToggled(p0)
    }

    private fun onToggled(isChecked: Boolean) {
        onToggle(Feature.Ex1, isChecked)
    }
}
