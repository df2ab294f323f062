/*
 * Resolves a map position to an address with its location info. resolveAddress drops positions
 * with a zero coordinate, then either tries recently used addresses through searchNearby or picks
 * from the repository's nearby addresses, and finally looks up the chosen address's id.
 */
package address

import app.taxi.AddressUtils.sortAddresses
import app.booking4.AddressRepository
import kotlinx.coroutines.flow.firstOrNull
import se.belberex.entity.Address
import se.belberex.entity.Position

class AddressLocator(private val addressRepository: AddressRepository) {

    suspend fun resolveAddress(position: Position, currentLocation: Position?): Address? {
        // A coordinate of exactly 0.0 counts as no position, so latitude 0.0 with longitude 18.0
        // gives null.
        if (position.latitude == 0.0 || position.longitude == 0.0) return null

        val nearbyAddress = when {
            // Recent addresses are tried only without a current location or when the target is not
            // within 400 of it; the negated less-than also sends a NaN distance here.
            currentLocation == null ||
                !(position.distanceTo(currentLocation) < 400.0f) -> {
                searchNearby(position) ?: pickPreferred(addressRepository.getNearbyAddresses(position))
            }
            else -> {
                pickPreferred(addressRepository.getNearbyAddresses(position))
            }
        }

        return nearbyAddress?.let { address ->
            addressRepository.getLocationInfo(address.id)
        }
    }

    /**
     * Reads only the first emission of the last-used flow and returns null when nothing lies
     * within 100, the search fails or is empty, or the hit has no id.
     */
    private suspend fun searchNearby(position: Position): Address? {
        val addresses = addressRepository.lastUsedAddressesFlow.firstOrNull()?.let { lastUsed ->
            lastUsed.filter {
                    val addressPosition = it.position
                    addressPosition != null && addressPosition.distanceTo(position) <= 100.0f
                }.sortAddresses()
        }
        val address = addresses?.firstOrNull() ?: return null
        val addressLocation = addressRepository.searchLocations(address.displayName, false)
            .getOrNull()
            ?.firstOrNull() ?: return null

        val locationId = addressLocation.id ?: return null
        return addressRepository.getLocationInfo(locationId)
    }

    /**
     * Pick the first address for which hasNoAddressOrStreetType() is false, else the first address.
     */
    private fun pickPreferred(addresses: List<Address>): Address? {
        return addresses.firstOrNull { !it.hasNoAddressOrStreetType() } ?: addresses.firstOrNull()
    }

    companion object
}
