/*
 * Reads and writes recently used addresses through the generated storedAddressQueries on the given
 * IO dispatcher. It also keeps nearby-address lists in a map that lives as long as this object.
 * lastUsedAddresses exposes the query as a Flow, while getLastUsedAddresses runs it once.
 * saveAddress upserts by street, number, entrance and city, so saving the same place twice updates
 * its row, for example its lastUsed, instead of adding a second one.
 */
package se.belberex.data.database

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import se.belberex.data.database.entity.StoredAddress
import se.belberex.data.database.util.asListFlow
import se.belberex.entity.Address

/**
 * Address history over storedAddressQueries. Nearby results have no table and are kept in memory
 * per position, whole (a stored address has no location id).
 */
class AddressDatabaseSource(
    private val database: Database,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Keyed by the exact coordinates, so a list is reused only for an identical lat and lng;
     * nothing here removes entries.
     */
    private val nearbyCache = ConcurrentHashMap<Pair<Double, Double>, List<Address>>()

    val lastUsedAddresses: Flow<List<StoredAddress>> = database.storedAddressQueries
        .last_used_addresses(::StoredAddress)
        .asListFlow { it }
        .flowOn(ioDispatcher)

    suspend fun getLastUsedAddresses(): List<StoredAddress> = withContext(ioDispatcher) {
        database.storedAddressQueries.last_used_addresses(::StoredAddress).executeAsList()
    }

    suspend fun saveAddress(address: StoredAddress) = withContext(ioDispatcher) {
        val queries = database.storedAddressQueries
        // Lookup and write share one transaction, so no insert of the same address can fall
        // between finding no id and inserting.
        queries.transaction {
            with(address) {
                val id = queries.find_existing_id(street, number, entrance, city).executeAsOneOrNull()
                if (id == null) {
                    queries.insert_address(addressString, street, number, entrance, city, region, zone, gpsLat,
                        gpsLng, lastUsed, locationTypes, addressProperties, national)
                } else {
                    queries.update_address(addressString, street, number, entrance, city, region, zone, gpsLat,
                        gpsLng, lastUsed, locationTypes, addressProperties, national, id)
                }
            }
        }
    }

    fun getCachedNearbyAddresses(lat: Double, lng: Double): List<Address>? = nearbyCache[lat to lng]

    fun cacheNearbyAddresses(lat: Double, lng: Double, addresses: List<Address>) {
        nearbyCache[lat to lng] = addresses
    }
}
