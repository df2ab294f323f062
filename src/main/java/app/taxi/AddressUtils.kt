/*
 * Distance-based filtering and recency sorting for Address lists, with distances from
 * distanceMeters.
 */
package app.taxi

import android.location.Location
import util2.distanceMeters
import se.belberex.entity.Address

object AddressUtils {
    /** Returns the distance from this address to [location], or 0 when it is null */
    fun Address.distanceTo(location: Location?): Float {
        return location?.let { location ->
            this.distanceMeters(location.latitude, location.longitude)
        } ?: 0f
    }

    /**
     * Keeps addresses strictly farther than maxDistance, in original order; one exactly at
     * maxDistance goes to filterWithinRadius instead, so the two results split the list with no
     * overlap.
     */
    fun List<Address>.filterBeyondRadius(
        latitude: Double,
        longitude: Double,
        maxDistance: Int
    ): List<Address> {
        val filteredList = mutableListOf<Address>()
        for (addr in this) {
            val addrDistance = addr.distanceMeters(latitude, longitude)
            if (addrDistance > maxDistance) {
                filteredList.add(addr)
            }
        }

        return filteredList
    }

    fun List<Address>.filterWithinRadius(
        latitude: Double,
        longitude: Double,
        maxDistance: Int
    ): List<Address> {
        val filteredList = mutableListOf<Address>()
        for (addr in this) {
            val addrDistance = addr.distanceMeters(latitude, longitude)
            if (addrDistance <= maxDistance) {
                filteredList.add(addr)
            }
        }

        return filteredList
    }

    /**
     * Sorts by lastUsed descending because o2 is compared with o1, e.g. 5, 9, 2 becomes 9, 5, 2;
     * sortedWith is stable, so ties keep their order.
     */
    fun List<Address>.sortAddresses(): List<Address> =
        sortedWith(Comparator { o1, o2 ->
            compareValues(o2.lastUsed, o1.lastUsed)
        })
}
