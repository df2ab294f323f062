/*
 * Builds ElroLinOverviewViewModel by hand from the app's DI modules and repositories, with no
 * injection graph. The setup uses the local environment, a test keystore provider, an unconfined
 * coroutine scope, and NoAnalytics and NoFeatures. The single test calls insertAddresses, idles
 * the main looper, and reads the last-used addresses back through the same AddressRepository the
 * view model was given. It then compares the set of stored address strings.
 */
package se.belberex.feature.elrolin

import se.belberex.data.api.NoFeatures
import app.booking4.AddressRepository
import app.booking4.AuthRepository
import app.booking4.BookingRepository
import app.booking4.ConsumedItemsRepository
import app.booking4.UserDataRepository
import app.booking4.UserRepository
import app.signing.ClientStatusChecker
import config.AppInfo
import config.Environment
import android.os.Looper
import java.security.Security
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import se.belberex.data.api.UserApiSource
import se.belberex.data.api.LocationApiSource
import se.belberex.data.api.di.ApiModule
import se.belberex.data.api.NoAnalytics
import se.belberex.data.database.AddressDatabaseSource
import se.belberex.data.database.di.DatabaseModule
import se.belberex.data.datastore.DataStoreModule
import se.belberex.data.filesystem.TSFileSystem
import se.belberex.data.keystore.AuthTokenStore
import se.belberex.data.keystore.KeystoreModule
import se.belberex.data.keystore.TestKeyStoreProvider
import se.belberex.source.remote.BookingApiSource
import se.belberex.source.remote.RatingApiSource

/**
 * Robolectric supplies the application context needed by the DataStores, the database driver and
 * the file system below.
 */
@RunWith(RobolectricTestRunner::class)
class ElroLinOverviewViewModelTest {

    @Test
    fun insertAddressesStoresTheFixtureAddressesInTheDatabase() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        Security.addProvider(TestKeyStoreProvider())
        System.setProperty("belberex.keystore.type", TestKeyStoreProvider.NAME)
        // The keystore type is read only after the property above has been set.
        val type = KeystoreModule.provideKeystoreType()
        val appInfo = AppInfo("se.belberex", "1.0", 1, AppInfo.BuildType.Debug, true)
        // Unconfined dispatch starts launched work on the caller's thread and keeps it there until
        // its first suspension.
        val scope = CoroutineScope(Dispatchers.Unconfined + Job())
        // This one client-less retrofit backs every API source built below.
        val retrofit = ApiModule.provideUnauthorizedRetrofit(Environment.Local, OkHttpClient())
        val userData = DataStoreModule.provideUserDataStore(context)
        val auth = AuthRepository(AuthTokenStore(KeystoreModule.provideKeystore(type), type, Dispatchers.Unconfined), userData, NoFeatures)
        val database = DatabaseModule.provideDatabase(DatabaseModule.provideDatabaseDriver(context))
        // The same repository instance goes to the view model and is read at the end, so the check
        // sees what the view model wrote.
        val addresses = AddressRepository(LocationApiSource(retrofit), AddressDatabaseSource(database, Dispatchers.Unconfined), NoAnalytics)
        val users = UserRepository(UserApiSource(retrofit, Dispatchers.IO), userData, NoAnalytics, NoFeatures, scope)
        val viewModel = ElroLinOverviewViewModel(appInfo, Environment.Local, ClientStatusChecker(auth), addresses,
            BookingRepository(appInfo, BookingApiSource(retrofit), RatingApiSource(retrofit), NoAnalytics, TSFileSystem(appInfo, context), users),
            UserDataRepository(appInfo, userData), users,
            ConsumedItemsRepository(scope, DataStoreModule.provideWhatsNewPreferencesDataStore(context)),
            userData, auth, DataStoreModule.providePaymentDataStore(context), NoFeatures)

        viewModel.insertAddresses()
        // Idling runs any main-looper work the insert posted before the read.
        shadowOf(Looper.getMainLooper()).idle()

        val stored = addresses.getLastUsedAddresses()
        // The comparison is between sets, so neither the order nor repeats in the stored list
        // matter.
        assertEquals(setOf("Provgatan 10", "Testvägen 20", "Exempelgatan 30", "Riche Restaurang", "Nynäshamn Gotlandsfärjan", "Modellvägen 40"),
            stored.map { it.addressString }.toSet())
    }
}

