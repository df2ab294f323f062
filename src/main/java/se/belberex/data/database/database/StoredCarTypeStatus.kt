/*
 * Holds one car type status row. Its Adapter converts the car type to a String column and the
 * update time to a Long.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.ColumnAdapter
import java.time.Instant
import se.belberex.data.database.entity.StoredCarType

data class StoredCarTypeStatus(
    val _id: Long,
    val carType: StoredCarType,
    val enabled: Boolean,
    val availability: String?,
    val updatedAt: Instant?
) {
    public override fun toString(): String = """
  |StoredCarTypeStatus [
  |  _id: $_id
  |  carType: $carType
  |  enabled: $enabled
  |  availability: $availability
  |  updatedAt: $updatedAt
  |]
  """.trimMargin()

    /**
     * Writes and reads must use the same pair of adapters so stored values map back to equal
     * objects.
     */
    class Adapter(
        public val carTypeAdapter: ColumnAdapter<StoredCarType, String>,
        public val updatedAtAdapter: ColumnAdapter<Instant, Long>
    )
}
