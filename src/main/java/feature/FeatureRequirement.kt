package feature

/** A rule over the enabled feature sets; AllOf and AnyOf are the two kinds. */
interface FeatureRequirement {
    fun matches(enabledFeatures: Set<FeatureSet>): Boolean
}
