/*
 * Rewrites stored addresses and bookings into a JSON-based layout during a database upgrade,
 * working row by row through the given SqlDriver. Each of the four passes opens a cursor and
 * issues one UPDATE per row, keyed by _id. All passes share one Moshi instance to decode and
 * encode column values. The flight-info pass must run before the extras pass, because it reads and
 * strips the BAGGAGE and NO_BAGGAGE markers that the extras pass would otherwise discard.
 */
package se.belberex.data.database.migrations

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.sqldelight.db.SqlDriver
import java.time.Instant
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import se.belberex.data.database.adapters.InstantAdapter
import se.belberex.data.database.entity.StoredAddressProperty
import se.belberex.data.database.entity.StoredFlightInfo
import se.belberex.data.database.entity.StoredPrice

object V32Migration {

    /**
     * InstantAdapter is registered before the reflective Kotlin factory so that Instant values use
     * it, while other Kotlin classes fall through to reflection.
     */
    private val moshi: Moshi = Moshi.Builder()
        .add(Instant::class.java, InstantAdapter)
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * Order matters here: asNewExtra maps BAGGAGE to null, so running migrateExtras before
     * migrateFlightInfo would leave hasCheckedBaggage false on every booking.
     */
    fun migrate(driver: SqlDriver) {
        migrateAddresses(driver)
        migrateFlightInfo(driver)
        migrateExtras(driver)
        migrateFares(driver)
    }

    private fun migrateAddresses(driver: SqlDriver) {
        val addressPropertiesType = Types.newParameterizedType(List::class.java, StoredAddressProperty::class.java)
        val propertyAdapter = moshi.adapter<List<StoredAddressProperty>>(addressPropertiesType)

        // Because the query uses SELECT *, the column indexes read below depend on the table's
        // column order: 0 for _id, 8 and 9 for the coordinates, and 11 for the location types.
        val curr = driver.executeQuery(
            identifier = null,
            sql = "SELECT * FROM StoredAddress;",
            parameters = 0
        )
        curr.use {
        while (curr.next()) {
            val id = curr.getLong(0) ?: continue
            // Coordinates are stored without a decimal point; insert it after the second character.
            val gpsLat = curr.getString(8)?.insertAtIndex('.', 2)
            val gpsLng = curr.getString(9)?.insertAtIndex('.', 2)
            // Flattens the stored JSON array into a comma-separated list by deleting brackets and
            // quotes, then renames POI; for example ["POI","A"] becomes POINT_OF_INTEREST,A.
            val locationTypes = curr.getString(11)?.replace(Regex("[\\[\\]\\\"]"), "")
                ?.replace("POI", "POINT_OF_INTEREST")
            // Runs a second query per address while this cursor is still open, and an address with
            // no properties is written as an empty JSON array.
            val props = getOldAddressPropertiesForAddress(driver, id)
            val addressProperties = propertyAdapter.toJson(props)
            driver.execute(
                identifier = null,
                sql = """
                    UPDATE StoredAddress
                    SET gpsLat = ?,
                     gpsLng = ?,
                     locationTypes = ?,
                     addressProperties = ?
                    WHERE _id = ?;
                """.trimIndent(),
                parameters = 5
            ) {
                bindString(1, gpsLat)
                bindString(2, gpsLng)
                bindString(3, locationTypes)
                bindString(4, addressProperties)
                bindLong(5, id)
            }
        }
        }
    }

    private fun migrateFlightInfo(driver: SqlDriver) {
        val flightInfoAdapter = moshi.adapter<StoredFlightInfo>(StoredFlightInfo::class.java)
        val extrasType = Types.newParameterizedType(List::class.java, String::class.java)
        val extrasAdapter = moshi.adapter<List<String>>(extrasType)
        val curr = driver.executeQuery(
            identifier = null,
            sql = "SELECT _id, flightInfo, extras FROM StoredBooking;",
            parameters = 0
        )
        curr.use {
        while (curr.next()) {
            val id = curr.getLong(0)
            val flight = curr.getString(1)
            val existingExtras = curr.getString(2)?.let(extrasAdapter::fromJson) ?: emptyList()
            // Rows without a flight number are left untouched, including their baggage markers,
            // which migrateExtras later drops.
            if (flight.isNullOrEmpty()) continue
            val hasBaggage = existingExtras.contains("BAGGAGE")
            // For example, flight XY1 with extras ["BAGGAGE","ANIMAL"] becomes flightInfo JSON
            // with hasCheckedBaggage true and extras ["ANIMAL"], while NO_BAGGAGE or no marker
            // gives false.
            val newFlightInfo = StoredFlightInfo(
                flightNumber = flight,
                hasCheckedBaggage = hasBaggage,
            )
            val flightInfo = flightInfoAdapter.toJson(newFlightInfo)
            val newExtras = existingExtras.filterNot { it in setOf("BAGGAGE", "NO_BAGGAGE") }
            val clearedExtras = extrasAdapter.toJson(newExtras)
            driver.execute(
                identifier = null,
                sql = """
                    UPDATE StoredBooking
                    SET flightInfo = ?,
                     extras = ?
                    WHERE _id = ?;
                """.trimIndent(),
                parameters = 3
            ) {
                bindString(1, flightInfo)
                bindString(2, clearedExtras)
                bindLong(3, id)
            }
        }
        }
    }

    private fun migrateExtras(driver: SqlDriver) {
        val extrasType = Types.newParameterizedType(List::class.java, String::class.java)
        val adapter = moshi.adapter<List<String>>(extrasType)
        val curr = driver.executeQuery(
            identifier = null,
            sql = "SELECT _id, extras FROM StoredBooking;",
            parameters = 0
        )
        curr.use {
        while (curr.next()) {
            val id = curr.getLong(0)
            // Unlisted and baggage entries map to null and are removed, and a null column or a
            // JSON null ends up as an empty list, so every row is rewritten with at least [].
            val props = curr.getString(1)?.let { old ->
                adapter.fromJson(old)?.mapNotNull { oldExtra -> oldExtra.asNewExtra() }
            } ?: emptyList()
            val migratedExtras = adapter.toJson(props)
            driver.execute(
                identifier = null,
                sql = """
                    UPDATE StoredBooking
                    SET extras = ?
                    WHERE _id = ?;
                """.trimIndent(),
                parameters = 2
            ) {
                bindString(1, migratedExtras)
                bindLong(2, id)
            }
        }
        }
    }

    private fun migrateFares(driver: SqlDriver) {
        val oldFareAdapter = moshi.adapter(OldFare::class.java)
        val newFareAdapter = moshi.adapter(StoredPrice::class.java)
        // Null and empty fares are filtered out in SQL, so only non-empty text reaches the
        // decoder.
        val curr = driver.executeQuery(
            identifier = null,
            sql = "SELECT _id, fare \nFROM StoredBooking \nWHERE fare IS NOT NULL \nAND fare != '';",
            parameters = 0
        )
        curr.use {
        while (curr.next()) {
            val id = curr.getLong(0)
            val fareJson = curr.getString(1) ?: continue
            // A fare that decodes to JSON null is skipped and keeps its old format.
            val oldFare = oldFareAdapter.fromJson(fareJson) ?: continue
            val newFare = oldFare.asStoredPrice()
            val newFareJson = newFareAdapter.toJson(newFare)
            driver.execute(
                identifier = null,
                sql = """
                    UPDATE StoredBooking
                    SET fare = ?
                    WHERE _id = ?;
                """.trimIndent(),
                parameters = 2
            ) {
                bindString(1, newFareJson)
                bindLong(2, id)
            }
        }
        }
    }

    private fun getOldAddressPropertiesForAddress(
        sqlDriver: SqlDriver,
        addressDbId: Long
    ): List<StoredAddressProperty> {
        val cursor = sqlDriver.executeQuery(
            identifier = null,
            sql = "SELECT tag, message FROM AddressProperty WHERE addressId = ?",
            parameters = 1
        ) {
            bindLong(1, addressDbId)
        }
        // The sequence hands back the same cursor for as long as next() succeeds; toList must run
        // inside use, because the sequence is lazy and would otherwise read a closed cursor.
        return cursor.use { generateSequence {
            if (cursor.next()) cursor else null
        }.mapNotNull {
            // Rows with a null or empty tag are dropped, and a null message is kept as null.
            val tag = cursor.getString(0)?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            val value = cursor.getString(1)

            StoredAddressProperty(tag, value)
        }.toList() }
    }

}
