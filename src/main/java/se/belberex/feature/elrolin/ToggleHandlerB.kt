package se.belberex.feature.elrolin

import feature.FeatureSet

/**
 * Adapts a Boolean switch callback to onToggle for FeatureSet.Extra2.
 */
private class ToggleHandlerB(
    private val onToggle: (FeatureSet, Boolean) -> Unit
) : ((Boolean) -> Unit) {
    override fun invoke(p0: Boolean) {
        onToggled(p0)
    }

    private fun onToggled(isChecked: Boolean) {
        onToggle(FeatureSet.Extra2, isChecked)
    }
}
