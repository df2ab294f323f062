/*
 * Tests two DataStore-backed stores built by DataStoreModule. The user store must migrate a device
 * id from the old shared preferences on first read. It must also persist updates in the protobuf
 * file that UserDataSerializer reads. The feature flag repository must keep a set of FeatureSet
 * values and answer predicate and anyOf matches against it.
 */
package se.belberex.data.datastore

import android.content.Context
import androidx.datastore.dataStoreFile
import app.booking4.FeatureFlagRepository
import feature.FeatureSet
import feature.anyOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import se.belberex.data.datastore.serializer.UserDataSerializer

@RunWith(RobolectricTestRunner::class)
class UserDataStoreTest {

    @Test
    fun legacyDeviceIdIsMigratedAndTheUpdateIsWrittenThroughTheSerializer() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the legacy value is on disk before the store is created
        // and first read.
        context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
            .putString("device_id", "legacy-device").commit()
        val store = DataStoreModule.provideUserDataStore(context)

        // The first read runs the migration and exposes the old device id.
        assertEquals("legacy-device", store.data.first().deviceId)
        store.updateData { it.toBuilder().setUserId(42).setHasCompletedActivation(true).build() }

        // Reads the file directly with the serializer, bypassing the store, to show the update was
        // written and the migrated id kept.
        val onDisk = context.dataStoreFile("user_data.pb").inputStream().use { UserDataSerializer.readFrom(it) }
        assertEquals("legacy-device", onDisk.deviceId)
        assertEquals(42L, onDisk.userId)
    }

    @Test
    fun featureFlagsAreStoredAndMatched() = runBlocking {
        val flags = FeatureFlagRepository(DataStoreModule.provideFeatureFlagsDataStore(RuntimeEnvironment.getApplication()))

        flags.update { emptySet() } // the DataStore is one per process: other tests' flags stay in it
        // Add, then remove: after the first update the set holds Basic and Primary, after the
        // second only Basic.
        flags.update { it + FeatureSet.Basic + FeatureSet.Primary }
        flags.update { it - FeatureSet.Primary }

        assertEquals(setOf(FeatureSet.Basic), flags.featureFlow.first())
        assertEquals(true, flags.matchesWhere { it == FeatureSet.Basic })
        // Neither Primary nor Secondary is stored, so anyOf does not match.
        assertEquals(false, flags.matches(anyOf(FeatureSet.Primary, FeatureSet.Secondary)))
    }
}
