/*
 * Closed set of feature flags, each able to name related features, empty by default. Primary and
 * Secondary name each other, and lazy builds each set only on first read.
 */
package feature

sealed class FeatureSet {
    open val features: Set<FeatureSet> = emptySet()

    object Empty : FeatureSet()

    object Primary : FeatureSet() {
        override val features: Set<FeatureSet> by lazy { setOf(Secondary) }
    }

    object Secondary : FeatureSet() {
        override val features: Set<FeatureSet> by lazy { setOf(Primary) }
    }

    object Standard : FeatureSet()

    object Extra2 : FeatureSet()

    object Basic : FeatureSet()
}
