/*
 * Holds one stored address row as an immutable value. It also carries the column adapters that
 * turn its time and list fields into the Long and String values the database keeps.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.ColumnAdapter
import java.time.Instant
import se.belberex.data.database.entity.StoredAddressProperty

data class StoredAddress(
    val _id: Long,
    val addressString: String?,
    val street: String?,
    val number: String?,
    val entrance: String?,
    val city: String,
    val region: String?,
    val zone: String?,
    val gpsLat: String?,
    val gpsLng: String?,
    val lastUsed: Instant?,
    val locationTypes: List<String>?,
    val addressProperties: List<StoredAddressProperty>?,
    val national: Boolean
) {
    /**
     * Prints one field per line. trimMargin strips each line up to and including its leading pipe,
     * so the two-space indent after the pipe stays and the source indentation goes.
     */
    public override fun toString(): String = """
  |StoredAddress [
  |  _id: $_id
  |  addressString: $addressString
  |  street: $street
  |  number: $number
  |  entrance: $entrance
  |  city: $city
  |  region: $region
  |  zone: $zone
  |  gpsLat: $gpsLat
  |  gpsLng: $gpsLng
  |  lastUsed: $lastUsed
  |  locationTypes: $locationTypes
  |  addressProperties: $addressProperties
  |  national: $national
  |]
  """.trimMargin()

    /**
     * Only lastUsed, locationTypes and addressProperties need conversion; every other column maps
     * directly to a plain SQL type.
     */
    class Adapter(
        public val lastUsedAdapter: ColumnAdapter<Instant, Long>,
        public val locationTypesAdapter: ColumnAdapter<List<String>, String>,
        public val addressPropertiesAdapter: ColumnAdapter<List<StoredAddressProperty>, String>
    )
}
