package featureflags

import feature.FeatureSet

/**
 * The toggles shown, the enabled flags, and isLoading: set after a toggle that needs a restart, it shows the restart
 * dialog until cleared.
 */
data class FeatureFlagsUiState(
    val items: List<FeatureFlagItem>,
    val enabledFlags: Set<FeatureSet> = emptySet(),
    val isLoading: Boolean = false,
) {
    fun isFeatureEnabled(feature: FeatureSet) = feature in enabledFlags
}
