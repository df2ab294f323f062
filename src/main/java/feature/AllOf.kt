/*
 * Met only when every listed feature is enabled; an empty set always matches.
 */
package feature

class AllOf(
    private val features: Set<FeatureSet>
) : FeatureRequirement {
    override fun matches(enabledFeatures: Set<FeatureSet>): Boolean {
        return enabledFeatures.containsAll(features)
    }
}
