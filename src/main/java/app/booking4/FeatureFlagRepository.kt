package app.booking4

import androidx.datastore.core.DataStore
import feature.FeatureMatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import logging.Logger
import mapping.toFeatureSet
import mapping.toStoredFeatureFlags
import se.belberex.data.datastore.StoredFeatureFlags

class FeatureFlagRepository(
    private val storedFlags: DataStore<StoredFeatureFlags>
) : FeatureMatcher {

    /**
     * Applies transform to the current flag set in a single DataStore update, so the read,
     * transform and write happen as one step and concurrent calls apply one after another.
     */
    override suspend fun matchesWhere(transform: (Set<String>) -> Set<String>) {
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
     * Every emission is the whole stored set converted to strings.
     */
    override val featureFlow: Flow<Set<String>> = storedFlags.data
        .map(StoredFeatureFlags::toFeatureSet)
}
