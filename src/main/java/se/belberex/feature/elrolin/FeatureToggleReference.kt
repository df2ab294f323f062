package se.belberex.feature.elrolin

import feature.FeatureSet

/**
 * Forwards every (FeatureSet, Boolean) pair unchanged to the view model's onFeatureToggled, with no
 * filtering.
 */
private class FeatureToggleReference(
    private val receiver: ElroLinOverviewViewModel
) :
        Function2<FeatureSet, Boolean, Unit> {
        override fun invoke(p1: FeatureSet, p2: Boolean) {
            onFeatureToggled(p1, p2)
        }

        @Suppress("SameReturnValue")
        private fun onFeatureToggled(p1: FeatureSet, p2: Boolean): Unit =
            receiver.toggleFeature(p1, p2)
    }
