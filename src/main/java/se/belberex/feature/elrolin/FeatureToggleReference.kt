package se.belberex.feature.elrolin

import se.belberex.lib.featureflags.Feature

/**
 * Forwards every (Feature, Boolean) pair unchanged to the view model's onFeatureToggled, with no
 * filtering.
 */
private class FeatureToggleReference(
    private val receiver: ElroLinOverviewViewModel
) :
        Function2<Feature, Boolean, Unit> {
        override fun invoke(p1: Feature, p2: Boolean) {
            onFeatureToggled(p1, p2)
        }

        @Suppress("SameReturnValue")
        private fun onFeatureToggled(p1: Feature, p2: Boolean): Unit =
            receiver.onFeatureToggled(p1, p2)
    }
