/*
 * Reads and writes rows of the StoredAddress table through a SqlDriver and maps each row into a
 * StoredAddress or a caller-supplied type. Columns that hold non-SQL types go through the adapters
 * on database.storedAddressAdapter: lastUsed is stored as a Long, and locationTypes and
 * addressProperties are stored as Strings. Each query keeps its own copy-on-write listener list.
 * After insert_address or update_address, notifyQueries alerts the listeners of find_existing_id,
 * address_by_id and last_used_addresses so their observers re-run. The changes and rowid queries
 * are never notified, so callers run them directly after a write.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import java.time.Instant
import se.belberex.data.database.entity.StoredAddressProperty

/**
 * Extends TransacterImpl, so the writes here can be grouped inside transaction blocks and their
 * notifications are handled with the transaction.
 */
internal class StoredAddressQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), StoredAddressQueries {
  /**
   * Holds the listeners of live address_by_id queries; the Query subclasses register here, and
   * notifyQueries reads this list after each write.
   */
  internal val address_by_id: MutableList<Query<*>> = copyOnWriteList()

  internal val last_used_addresses: MutableList<Query<*>> = copyOnWriteList()

  internal val find_existing_id: MutableList<Query<*>> = copyOnWriteList()

  internal val rowid: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener lists for changes and rowid are kept, but no write in this class notifies them.
   */
  internal val changes: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Reads columns by position from SELECT *, so the indices must match the table's column order.
   * Columns 0, 5 and 13 are asserted non-null, and a NULL in any of them throws. Columns 10, 11
   * and 12 are decoded only when they are present.
   */
  public override fun <T : Any> address_by_id(_id: Long, mapper: (
    _id: Long,
    addressString: String?,
    street: String?,
    number: String?,
    entrance: String?,
    city: String,
    region: String?,
    zone: String?,
    gpsLat: String?,
    gpsLng: String?,
    lastUsed: Instant?,
    locationTypes: List<String>?,
    addressProperties: List<StoredAddressProperty>?,
    national: Boolean
  ) -> T): Query<T> = Address_by_idQuery(_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10)?.let { database.storedAddressAdapter.lastUsedAdapter.decode(it) },
      cursor.getString(11)?.let { database.storedAddressAdapter.locationTypesAdapter.decode(it) },
      cursor.getString(12)?.let { database.storedAddressAdapter.addressPropertiesAdapter.decode(it) }
          ,
      cursor.getLong(13)!! == 1L
    )
  }

  /**
   * Rows come back newest lastUsed first; in SQLite, rows with NULL lastUsed sort last under DESC.
   */
  public override fun <T : Any> last_used_addresses(mapper: (
    _id: Long,
    addressString: String?,
    street: String?,
    number: String?,
    entrance: String?,
    city: String,
    region: String?,
    zone: String?,
    gpsLat: String?,
    gpsLng: String?,
    lastUsed: Instant?,
    locationTypes: List<String>?,
    addressProperties: List<StoredAddressProperty>?,
    national: Boolean
  ) -> T): Query<T> = Query(1428951120, last_used_addresses, driver, "StoredAddress.sq",
      "last_used_addresses", """
  |SELECT * FROM StoredAddress
  |ORDER BY StoredAddress.lastUsed DESC
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10)?.let { database.storedAddressAdapter.lastUsedAdapter.decode(it) },
      cursor.getString(11)?.let { database.storedAddressAdapter.locationTypesAdapter.decode(it) },
      cursor.getString(12)?.let { database.storedAddressAdapter.addressPropertiesAdapter.decode(it) }
          ,
      cursor.getLong(13)!! == 1L
    )
  }

  /**
   * Shortcut that passes the StoredAddress constructor as the mapper, keeping the column-to-field
   * order in one place.
   */
  public override fun address_by_id(_id: Long): Query<StoredAddress> = address_by_id(_id) { _id_,
      addressString, street, number, entrance, city, region, zone, gpsLat, gpsLng,
      lastUsed, locationTypes, addressProperties,
      national ->
    StoredAddress(
      _id_,
      addressString,
      street,
      number,
      entrance,
      city,
      region,
      zone,
      gpsLat,
      gpsLng,
      lastUsed,
      locationTypes,
      addressProperties,
      national
    )
  }

  public override fun last_used_addresses(): Query<StoredAddress> = last_used_addresses { _id_,
      addressString, street, number, entrance, city, region, zone, gpsLat, gpsLng,
      lastUsed, locationTypes, addressProperties,
      national ->
    StoredAddress(
      _id_,
      addressString,
      street,
      number,
      entrance,
      city,
      region,
      zone,
      gpsLat,
      gpsLng,
      lastUsed,
      locationTypes,
      addressProperties,
      national
    )
  }

  /**
   * SQLite changes() gives the row count of the most recent write on this connection, so it must
   * run right after insert_address or update_address to describe that write.
   */
  public override fun changes(): Query<Long> = Query(-537419990, changes, driver, "StoredAddress.sq",
      "changes", "SELECT changes()") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Returns the _id of every row that matches the four fields, so duplicates yield several ids and
   * no match yields an empty result.
   */
  public override fun find_existing_id(
    street: String?,
    number: String?,
    entrance: String?,
    city: String
  ): Query<Long> = Find_existing_idQuery(street, number, entrance, city) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * The _id is not bound, so SQLite assigns it; read it afterwards with rowid().
   */
  public override fun insert_address(
    addressString: String?,
    street: String?,
    number: String?,
    entrance: String?,
    city: String,
    region: String?,
    zone: String?,
    gpsLat: String?,
    gpsLng: String?,
    lastUsed: Instant?,
    locationTypes: List<String>?,
    addressProperties: List<StoredAddressProperty>?,
    national: Boolean
  ) {
    driver.execute(1876659751,
        """
    |INSERT INTO StoredAddress (addressString, street, number, entrance, city, region, zone, gpsLat, gpsLng, lastUsed, locationTypes, addressProperties, national)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 13) {
      bindString(1, addressString)
      bindString(2, street)
      bindString(3, number)
      bindString(4, entrance)
      bindString(5, city)
      bindString(6, region)
      bindString(7, zone)
      bindString(8, gpsLat)
      bindString(9, gpsLng)
      // The Instant is encoded with the same adapter that address_by_id uses to decode it, so the
      // stored Long round-trips.
      bindLong(10, lastUsed?.let { database.storedAddressAdapter.lastUsedAdapter.encode(it) })
      bindString(11, locationTypes?.let {
          database.storedAddressAdapter.locationTypesAdapter.encode(it)
      })
      bindString(12, addressProperties?.let {
          database.storedAddressAdapter.addressPropertiesAdapter.encode(it)
      })
      // Booleans are stored as 1 or 0. The readers treat only 1 as true, so for example true is
      // written as 1L and read back as true.
      bindLong(13, if (national) 1L else 0L)
    }
    // The lambda form defers building the combined listener list until the notification runs.
    notifyQueries(1876659751, {database.storedAddressQueries.find_existing_id +
        database.storedAddressQueries.address_by_id +
        database.storedAddressQueries.last_used_addresses})
  }

  /**
   * last_insert_rowid() reports the most recent insert on this connection, so call it after
   * insert_address with no other insert in between.
   */
  public override fun rowid(): Query<Long> = Query(893969052, rowid, driver, "StoredAddress.sq",
      "rowid", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Every column is overwritten with the given values, nulls included, except lastUsed, which
   * keeps its stored value when null is passed.
   */
  public override fun update_address(
    addressString: String?,
    street: String?,
    number: String?,
    entrance: String?,
    city: String,
    region: String?,
    zone: String?,
    gpsLat: String?,
    gpsLng: String?,
    lastUsed: Instant?,
    locationTypes: List<String>?,
    addressProperties: List<StoredAddressProperty>?,
    national: Boolean,
    _id: Long
  ) {
    // The encoded lastUsed appears twice in the SQL, so there are 15 parameters for 14 values.
    // With lastUsed null, CASE WHEN NULL IS NULL keeps the old lastUsed; otherwise the new one is
    // written.
    driver.execute(1423701047,
        """
    |UPDATE StoredAddress
    |SET addressString=?, street=?, number=?, entrance=?, city=?, region=?, zone=?, gpsLat=?, gpsLng=?, lastUsed=CASE WHEN ? IS NULL THEN lastUsed ELSE ? END, locationTypes=?, addressProperties = ?, national=?
    |WHERE _id = ?
    """.trimMargin(), 15) {
      // Encoded once so that parameters 10 and 11 get the same value.
      val lastUsed_ = lastUsed?.let { database.storedAddressAdapter.lastUsedAdapter.encode(it) }
      bindString(1, addressString)
      bindString(2, street)
      bindString(3, number)
      bindString(4, entrance)
      bindString(5, city)
      bindString(6, region)
      bindString(7, zone)
      bindString(8, gpsLat)
      bindString(9, gpsLng)
      bindLong(10, lastUsed_)
      bindLong(11, lastUsed_)
      bindString(12, locationTypes?.let {
          database.storedAddressAdapter.locationTypesAdapter.encode(it)
      })
      bindString(13, addressProperties?.let {
          database.storedAddressAdapter.addressPropertiesAdapter.encode(it)
      })
      bindLong(14, if (national) 1L else 0L)
      bindLong(15, _id)
    }
    notifyQueries(1423701047, {database.storedAddressQueries.find_existing_id +
        database.storedAddressQueries.address_by_id +
        database.storedAddressQueries.last_used_addresses})
  }

  /**
   * Captures _id so that each re-execution after a notification runs the same lookup.
   */
  private inner class Address_by_idQuery<out T : Any>(
    public val _id: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(address_by_id, mapper) {
    /**
     * The statement text is fixed, so one statement identifier can serve every call.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(953335071,
        """
    |SELECT * FROM StoredAddress
    |WHERE StoredAddress._id = ?
    """.trimMargin(), 1) {
      bindLong(1, _id)
    }

    public override fun toString(): String = "StoredAddress.sq:address_by_id"
  }

  /**
   * The SQL text depends on which arguments are null. For example, street null and number "12"
   * gives "street IS ? AND number = ?". city is always compared with =.
   */
  private inner class Find_existing_idQuery<out T : Any>(
    public val street: String?,
    public val number: String?,
    public val entrance: String?,
    public val city: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(find_existing_id, mapper) {
    // "= NULL" never matches in SQL, so null values are compared with IS
    public override fun execute(): SqlCursor = driver.executeQuery(null,
        """
    |SELECT _id FROM StoredAddress WHERE
    |street ${ if (street == null) "IS" else "=" } ? AND number ${
        if (number == null) "IS" else "="
        } ? AND entrance ${ if (entrance == null) "IS" else "=" } ? AND city = ?
    """.trimMargin(), 4) {
      // Binding null to an IS placeholder matches rows whose column is NULL; binding a value
      // matches only that value.
      bindString(1, street)
      bindString(2, number)
      bindString(3, entrance)
      bindString(4, city)
    }

    /**
     * Names the query by its source file and label, which helps when logging it.
     */
    public override fun toString(): String = "StoredAddress.sq:find_existing_id"
  }
}
