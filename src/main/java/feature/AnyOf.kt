/*
 * Met when at least one listed feature is enabled, so an empty set never matches.
 */
package feature

class AnyOf(
    private val features: Set<FeatureSet>
) : FeatureRequirement {
    override fun matches(enabledFeatures: Set<FeatureSet>): Boolean {
        val intersect = enabledFeatures.intersect(features)
        return intersect.isNotEmpty()
    }
}
