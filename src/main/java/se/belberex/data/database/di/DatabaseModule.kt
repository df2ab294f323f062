/*
 * Builds the database in two steps: first an Android SQLite driver on the file "tsab.db", then a
 * Database on that driver with a column adapter for each table that needs one. The driver must be
 * created first and passed to provideDatabase. During a schema upgrade that passes version 32, the
 * driver callback also runs V32Migration. The adapters set here are the ones the generated query
 * code reads through the database, for example the payment method status and expiry adapters used
 * when binding update parameters.
 */
package se.belberex.data.database.di

import com.squareup.sqldelight.android.AndroidSqliteDriver

import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.db.AfterVersionWithDriver

import android.content.Context

import se.belberex.data.database.Database
import se.belberex.data.database.adapters.InstantColumnAdapter
import se.belberex.data.database.adapters.LocalDataAdapter
import se.belberex.data.database.adapters.MigrationSafeEnumColumnAdapter
import se.belberex.data.database.adapters.StringListColumnAdapter
import se.belberex.data.database.adapters.jsonListAdapter
import se.belberex.data.database.database.Discount
import se.belberex.data.database.database.StoredAddress
import se.belberex.data.database.database.StoredCarTypeStatus
import se.belberex.data.database.database.StoredPaymentCard
import se.belberex.data.database.database.StoredPaymentMethod
import se.belberex.data.database.entity.StoredAddressProperty
import se.belberex.data.database.entity.StoredCarType
import se.belberex.data.database.entity.StoredDiscountStatus
import se.belberex.data.database.entity.StoredDiscountType
import se.belberex.data.database.entity.StoredPaymentMethodStatus
import se.belberex.data.database.migrations.V32Migration

/**
 * Holds no state; each call builds a new object, so callers decide how many drivers and databases
 * exist.
 */
object DatabaseModule {
    fun provideDatabaseDriver(context: Context): SqlDriver {
        // The schema is passed both to the driver and to its callback, so creating and upgrading
        // the file follow the same schema version.
        return AndroidSqliteDriver(
            schema = Database.Schema,
            context = context,
            name = "tsab.db",
            callback = AndroidSqliteDriver.Callback(
                schema = Database.Schema,
                AfterVersionWithDriver(
                    afterVersion = 32,
                ) { driver ->
                    V32Migration.migrate(driver)
                }
            ),
        )
    }

    /**
     * Enum columns use MigrationSafeEnumColumnAdapter built from each enum's values(). The payment
     * card and payment method tables share the status enum, but their expiry dates use different
     * adapters: LocalDataAdapter for cards and InstantColumnAdapter for methods.
     */
    fun provideDatabase(
            driver: SqlDriver,
        ) = Database(
            driver = driver,
            DiscountAdapter =
                Discount.Adapter(
                    typeAdapter = MigrationSafeEnumColumnAdapter(
                        StoredDiscountType.values()
                    ),
                    expiryDateAdapter = InstantColumnAdapter,
                    statusAdapter = MigrationSafeEnumColumnAdapter(
                        StoredDiscountStatus.values()
                    ),
                ),
            StoredAddressAdapter =
                StoredAddress.Adapter(
                    lastUsedAdapter = InstantColumnAdapter,
                    locationTypesAdapter = StringListColumnAdapter,
                    addressPropertiesAdapter = jsonListAdapter(StoredAddressProperty::class.java)
                ),
            StoredCarTypeStatusAdapter =
                    StoredCarTypeStatus.Adapter(
                        carTypeAdapter = MigrationSafeEnumColumnAdapter(
                            StoredCarType.values()
                        ),
                        updatedAtAdapter = InstantColumnAdapter
                    ),
            StoredPaymentCardAdapter = StoredPaymentCard.Adapter(
                statusAdapter = MigrationSafeEnumColumnAdapter(StoredPaymentMethodStatus.values()),
                expiryDateAdapter = LocalDataAdapter
            ),
            StoredPaymentMethodAdapter = StoredPaymentMethod.Adapter(
                statusAdapter = MigrationSafeEnumColumnAdapter(StoredPaymentMethodStatus.values()),
                expiryDateAdapter = InstantColumnAdapter
            )
        )
}
