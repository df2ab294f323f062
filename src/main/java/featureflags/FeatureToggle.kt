/*
 * A switchable feature entry whose key, shown as the subtitle, is its description.
 */
package featureflags

import feature.FeatureSet

data class FeatureToggle(
    val feature: FeatureSet,
    override val title: String,
    val description: String? = null,
    val requiresRestart: Boolean = false,
): FeatureFlagItem {
    override val key: String?
        get() = description
}
