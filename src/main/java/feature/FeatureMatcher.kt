/*
 * Checks requirements against the enabled set taken as the first value of featureFlow, which
 * suspends until one arrives. Implementers supply the flow, update and matchesWhere; matchesAll
 * wraps its features in an AllOf.
 */
package feature

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

interface FeatureMatcher {
    suspend fun matches(requirement: FeatureRequirement): Boolean {
        val rules = featureFlow.first()
        return requirement.matches(rules)
    }

    suspend fun matchesAll(vararg features: FeatureSet): Boolean {
        return matches(allOf(*features))
    }

    suspend fun matchesWhere(block: (FeatureSet) -> Boolean): Boolean

    /** Replaces the enabled set with [transform] of it. */
    suspend fun update(transform: (Set<FeatureSet>) -> Set<FeatureSet>)
    val featureFlow: Flow<Set<FeatureSet>>
}
