/*
 * Converts between the stored feature flag message and a set of FeatureSet members, using the same
 * six flag-to-member pairs in both directions.
 */
package app.mapping

import feature.FeatureSet
import se.belberex.data.datastore.StoredFeatureFlags

/**
 * Each true flag adds one member; with every flag false the result is an empty set.
 */
fun StoredFeatureFlags.toFeatureSet(): Set<FeatureSet> {
    val result = mutableSetOf<FeatureSet>()
    if (isFakeUser) result.add(FeatureSet.Standard)
    if (useAutoTestride) result.add(FeatureSet.Empty)
    if (isInstantRemoteConfig) result.add(FeatureSet.Extra2)
    if (fakeNewUser) result.add(FeatureSet.Primary)
    if (fakeReturningUser) result.add(FeatureSet.Secondary)
    if (useAlpha6API) result.add(FeatureSet.Basic)
    return result
}

/**
 * Each flag is set true only if its paired member is in the set; any member outside these six
 * pairs is not stored, so it is lost on a save and reload.
 */
fun Set<FeatureSet>.toStoredFeatureFlags(): StoredFeatureFlags {
    return StoredFeatureFlags.newBuilder()
        .setIsFakeUser(contains(FeatureSet.Standard))
        .setUseAutoTestride(contains(FeatureSet.Empty))
        .setIsInstantRemoteConfig(contains(FeatureSet.Extra2))
        .setFakeNewUser(contains(FeatureSet.Primary))
        .setFakeReturningUser(contains(FeatureSet.Secondary))
        .setUseAlpha6API(contains(FeatureSet.Basic))
        .build()
}
