/*
 * Supplies the app's DataStore instances: five typed stores that read and write protobuf messages
 * through their serializers, and two Preferences stores. Three of them come from Context property
 * delegates, which keep one store per file for the whole process. The other four are built by
 * DataStoreFactory.create on every call. Each factory-built store runs its disk work in its own IO
 * scope, and the user data store applies its migrations before serving any data.
 */
package se.belberex.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStore
import androidx.datastore.dataStoreFile
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import se.belberex.data.datastore.migration.additionalUserDataMigration
import se.belberex.data.datastore.migration.deviceIdMigration
import se.belberex.data.datastore.migration.userDataMigration
import se.belberex.data.datastore.serializer.ElroLinPreferencesSerializer
import se.belberex.data.datastore.serializer.FeatureFlagsSerializer
import se.belberex.data.datastore.serializer.PaymentDataSerializer
import se.belberex.data.datastore.serializer.PushDataSerializer
import se.belberex.data.datastore.serializer.UserDataSerializer

/**
 * dataStoreFile resolves these names inside the app's datastore directory. Renaming one makes its
 * store start from the serializer's default value instead of reading the old file.
 */
private const val USER_DATA_FILE_NAME = "user_data.pb"
private const val PAYMENT_DATA_FILE_NAME = "payment_data.pb"

private const val FEATURE_FLAGS_FILE_NAME = "features.pb"

private const val PUSH_DATA_FILE_NAME = "push_data.pb"

private const val ENGINEERING_MODE_FILE_NAME = "engineering_mode_preferences.pb"

/**
 * The delegate creates the store on first access and then returns that same instance, so every
 * provideFeatureFlagsDataStore call shares it.
 */
private val Context.featureFlagsStore by dataStore(
    fileName = FEATURE_FLAGS_FILE_NAME,
    serializer = FeatureFlagsSerializer
)

private val Context.userPreferencesDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "user_preferences"
)

private val Context.whatsNewPreferencesDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "whats_new_preferences"
)

object DataStoreModule {
    // Each call builds a new DataStore over the same file. DataStore rejects reads and writes when
    // two active instances share one file in a process, so callers must create this once and reuse
    // it. The SupervisorJob keeps one failed child job from cancelling the whole scope.
    fun provideElroLinDataStore(context: Context): DataStore<StoredElroLin> =
        DataStoreFactory.create(
            serializer = ElroLinPreferencesSerializer,
            produceFile = { context.dataStoreFile(ENGINEERING_MODE_FILE_NAME) },
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        )

    fun provideFeatureFlagsDataStore(context: Context): DataStore<StoredFeatureFlags> =
        context.featureFlagsStore

    fun providePaymentDataStore(context: Context): DataStore<StoredPaymentData> =
        DataStoreFactory.create(
            serializer = PaymentDataSerializer,
            produceFile = { context.dataStoreFile(PAYMENT_DATA_FILE_NAME) },
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        )

    fun providePushDataStore(context: Context): DataStore<StoredPushData> =
        DataStoreFactory.create(
            serializer = PushDataSerializer,
            produceFile = { context.dataStoreFile(PUSH_DATA_FILE_NAME) },
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        )

    // The migrations run in list order, deviceIdMigration first, before the first value is served.
    // If a migration throws, that read fails and the migrations are tried again on the next read.
    fun provideUserDataStore(context: Context): DataStore<StoredUserData> =
        DataStoreFactory.create(
            serializer = UserDataSerializer,
            produceFile = { context.dataStoreFile(USER_DATA_FILE_NAME) },
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
            migrations = listOf(deviceIdMigration(context), context.userDataMigration(), context.additionalUserDataMigration())
        )

    // The qualifier tells the two Preferences stores of the same type apart wherever they are
    // injected; the whats-new store below uses its own qualifier.
    @UserPreferences
    fun provideUserPreferencesDataStore(context: Context): DataStore<Preferences> =
        context.userPreferencesDataStore

    @WhatsNewPreferences
    fun provideWhatsNewPreferencesDataStore(context: Context): DataStore<Preferences> =
        context.whatsNewPreferencesDataStore
}
