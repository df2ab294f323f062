/*
 * Keeps a set of FeatureSet values in a DataStore and serves it through the FeatureMatcher
 * interface. update runs inside a DataStore update, converts the stored value to FeatureSets,
 * applies the caller's transform, converts the result back, and logs the value before and after.
 * matchesWhere reads the current set from the first emission of featureFlow.
 */
package app.booking4

import androidx.datastore.core.DataStore
import app.mapping.toFeatureSet
import app.mapping.toStoredFeatureFlags
import feature.FeatureMatcher
import feature.FeatureSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import logging.Logger
import se.belberex.data.datastore.StoredFeatureFlags

class FeatureFlagRepository(
    private val storedFlags: DataStore<StoredFeatureFlags>
) : FeatureMatcher {

    /**
     * Runs on Dispatchers.IO. DataStore applies updateData calls one after another, so transform
     * always receives the latest committed set.
     */
    override suspend fun update(transform: (Set<FeatureSet>) -> Set<FeatureSet>) {
        withContext(Dispatchers.IO) {
            storedFlags.updateData({ old ->
                Logger.log("Old data: $old")

                val transformedFeatureFlags = old
                    .toFeatureSet()
                    .let(transform)

                val newData = transformedFeatureFlags.toStoredFeatureFlags()
                Logger.log("New data: $newData")

                newData
            })
        }
    }

    /**
     * Returns false when the stored set is empty.
     */
    override suspend fun matchesWhere(block: (FeatureSet) -> Boolean): Boolean = featureFlow.first().any(block)

    /**
     * Every emission is the whole stored set converted to feature sets.
     */
    override val featureFlow: Flow<Set<FeatureSet>> = storedFlags.data
        .map(StoredFeatureFlags::toFeatureSet)
}
