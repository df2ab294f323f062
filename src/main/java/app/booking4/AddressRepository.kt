/*
 * Reads and saves user addresses by combining a remote location API with a local address database,
 * and maps stored and remote records into Address or Location values. Last-used addresses come
 * from the database, either read once or as a flow that maps each emitted list. Nearby addresses
 * are read from a cache first and are fetched remotely only when the cache returns null. Remote
 * failures are tracked in analytics and rethrown as AddressSearchException, or as
 * AddressValidationNotFoundException when a location id is not found. Street-number lookups
 * instead return NotFound when a precondition fails.
 */
package app.booking4

import analytics.Analytics
import analytics.AnalyticsEvent
import app.mapping.addressToStoredAddress
import app.mapping.storedAddressToAddress
import app.mapping.toLocation
import app.mapping.toLocationFromSearch
import booking.status.ValidationResult
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import se.belberex.common.exception.AddressSearchException
import se.belberex.common.exception.AddressValidationNotFoundException
import se.belberex.common.exception.NotFoundException
import se.belberex.common.exception.PreconditionFailedException
import se.belberex.common.exception.RemoteAccessException
import se.belberex.data.api.LocationApiSource
import se.belberex.data.database.AddressDatabaseSource
import se.belberex.data.database.entity.StoredAddress
import se.belberex.entity.Address
import booking.status.Location
import se.belberex.entity.Position
import util2.sortArlandaFirst

class AddressRepository(
    private val locationApiSource: LocationApiSource,
    private val addressDatabaseSource: AddressDatabaseSource,
    private val analytics: Analytics,
) {
    val lastUsedAddressesFlow: Flow<List<Address>> = MappedAddressFlow(addressDatabaseSource.lastUsedAddresses)

    /**
     * Maps lazily: nothing is read until a collector subscribes. Each list the database emits is
     * converted element by element, so collectors only ever receive Address values.
     */
    private class MappedAddressFlow(
        private val source: Flow<List<StoredAddress>>,
    ) : Flow<List<Address>> {
        override suspend fun collect(collector: FlowCollector<List<Address>>) {
            source.collect { stored ->
                collector.emit(stored.map { it.storedAddressToAddress() })
            }
        }
    }

    suspend fun getLastUsedAddresses(): List<Address> {
        return addressDatabaseSource.getLastUsedAddresses().map { it.storedAddressToAddress() }
    }

    suspend fun saveAddress(address: Address) {
        addressDatabaseSource.saveAddress(address.addressToStoredAddress())
    }

    suspend fun getNearbyAddresses(position: Position): List<Address> {
        val cached = addressDatabaseSource.getCachedNearbyAddresses(position.latitude, position.longitude)
        if (cached != null) return cached

        // If the API throws RemoteAccessException, it is reported and rethrown before the caching
        // step, so a failed lookup leaves no cache entry and the next call tries the network
        // again.
        val nearby = try {
            locationApiSource.searchNearbyLocations(position.latitude, position.longitude, 100)
        } catch (e: RemoteAccessException) {
            analytics.track(AnalyticsEvent.ExceptionEvent(AddressSearchException(e)))
            throw AddressSearchException(e)
        }
        val addresses = nearby.map { it.toLocation().address }
        // The mapped result is cached with its location ids, even when it is empty, so later calls
        // for this position return it without a network lookup.
        addressDatabaseSource.cacheNearbyAddresses(position.latitude, position.longitude, addresses)
        return addresses
    }

    /**
     * Matches a substring in last-used addresses only, ignoring case and surrounding spaces, so
     * the term "  Main " matches "12 main street".
     */
    suspend fun searchCachedAddresses(term: String): List<Address> {
        val all = addressDatabaseSource.getLastUsedAddresses().map { it.storedAddressToAddress() }
        return all.filter {
            it.addressText.trim().lowercase(Locale.getDefault())
                .contains(term.trim().lowercase(Locale.getDefault()))
        }
    }

    /**
     * isLimitedZone switches to the street-only search, and the origin coordinates are null when
     * no origin is given. Because recoverCatching catches its own throw, callers get a failed
     * Result holding the AddressSearchException instead of an exception.
     */
    suspend fun searchLocations(term: String, isLimitedZone: Boolean, origin: Position? = null, routingType: String? = null): Result<List<Location>> {
        return runCatching {
            val result = if (isLimitedZone) {
                locationApiSource.searchStreetLocations(term, origin?.latitude, origin?.longitude, routingType)
                    .map { it.toLocation() }
            } else {
                locationApiSource.searchLocations(term, origin?.latitude, origin?.longitude, routingType)
                    .map { it.toLocation() }
            }
            // The same ordering is applied whichever search produced the list.
            result.sortArlandaFirst()
        }.recoverCatching { e ->
            Logger.e(e)
            analytics.track(AnalyticsEvent.ExceptionEvent(AddressSearchException(e)))
            throw AddressSearchException(e)
        }
    }

    /**
     * NotFoundException and RemoteAccessException map to different wrapped exceptions, and any
     * other exception propagates unchanged.
     */
    suspend fun getLocationInfo(addressId: String): Address {
        try {
            val searchLocation = locationApiSource.locationInfo(addressId)
            return searchLocation.toLocationFromSearch().address
        } catch (e: NotFoundException) {
            analytics.track(AnalyticsEvent.ExceptionEvent(AddressValidationNotFoundException(e)))
            throw AddressValidationNotFoundException(e)
        } catch (e: RemoteAccessException) {
            analytics.track(AnalyticsEvent.ExceptionEvent(AddressSearchException(e)))
            throw AddressSearchException(e)
        }
    }

    /**
     * A failed precondition becomes NotFound, not an error. A RemoteAccessException is only logged
     * as a warning and rethrown unwrapped, and unlike the other lookups it is not sent to
     * analytics.
     */
    suspend fun getStreetNumbers(streetName: String, city: String?): ValidationResult<List<String>> {
        try {
            return ValidationResult.ValidationSuccess(locationApiSource.streetNumbers(streetName, city))
        } catch (e: PreconditionFailedException) {
            Logger.e(e, message = "Street numbers not available for streetName: $streetName, city: $city")
            return ValidationResult.NotFound
        }catch (e: RemoteAccessException) {
            Logger.w("RemoteAccessException thrown for street number lookup")
            throw e
        }
    }

    companion object
}
