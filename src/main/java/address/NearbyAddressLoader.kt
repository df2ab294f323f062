/*
 * Loads at most eight nearby addresses: up to four for which hasNoAddressOrStreetType() is false
 * come first, then up to four for which it is true, then the leftovers in arrival order. Zero
 * coordinates give an empty list.
 */
package address

import app.booking4.AddressRepository
import se.belberex.entity.Address
import se.belberex.entity.Position

class NearbyAddressLoader(private val addressRepository: AddressRepository) {

    suspend fun loadNearby(position: Position): List<Address> {
        if (position.latitude == 0.0 || position.longitude == 0.0) return emptyList()

        val results = addressRepository.getNearbyAddresses(position)
        val street = mutableListOf<Address>()
        val areaOrStops = mutableListOf<Address>()
        // Addresses beyond the first four of each kind, kept in their original order
        val remaining = mutableListOf<Address>()
        results.forEach { address ->
            when {
                address.hasNoAddressOrStreetType() && areaOrStops.size < 4 -> areaOrStops.add(address)
                !address.hasNoAddressOrStreetType() && street.size < 4 -> street.add(address)

                else -> remaining.add(address)
            }
        }

        // Six street and three other results give 4 street, 3 other and 2 leftover street, cut to
        // 8.
        return (street + areaOrStops + remaining).take(8)
    }
}
