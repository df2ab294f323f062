/*
 * Builds a DataStore migration that copies the device ID from the legacy shared-preferences file
 * into StoredUserData, and runs only while activation is not yet marked complete.
 */
package se.belberex.data.datastore.migration

import android.content.Context
import androidx.datastore.migrations.SharedPreferencesMigration
import se.belberex.data.datastore.StoredUserData
import se.belberex.data.datastore.copy
import timber.log.Timber

private const val PREFERENCES_NAME = "preferences"
private const val KEY_DEVICE_ID = "device_id"

fun deviceIdMigration(context: Context) = SharedPreferencesMigration<StoredUserData>(
    context = context,
    sharedPreferencesName = PREFERENCES_NAME,
    shouldRunMigration = { !it.hasCompletedActivation },
    migrate = { dataStore, data ->
        val deviceId: String? = dataStore.getString(KEY_DEVICE_ID)
            .takeUnless { deviceId -> deviceId.isNullOrBlank() }
        Timber.d("Migrating device ID from shared preferences. Device ID: $deviceId")
        data.copy { this.deviceId = deviceId ?: this.deviceId }
    }
)
