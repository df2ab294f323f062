/*
 * Reads and writes rows of the StoredCarTypeStatus table through a SqlDriver, converting carType
 * and updatedAt with the adapters on the database object and storing enabled as 1 or 0. Each query
 * kind keeps a list of its live Query objects, and insert and update notify the get_all and
 * get_id_by_car_type lists after writing. rowid and changes read SQLite's per-connection results
 * of the latest write, so they mean something only right after an insert or update on that
 * connection.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import java.time.Instant
import se.belberex.data.database.entity.StoredCarType

internal class StoredCarTypeStatusQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), StoredCarTypeStatusQueries {
  /**
   * Holds the live queries that get_all creates, so writes can tell them to re-run.
   */
  internal val get_all: MutableList<Query<*>> = copyOnWriteList()

  internal val get_id_by_car_type: MutableList<Query<*>> = copyOnWriteList()

  internal val rowid: MutableList<Query<*>> = copyOnWriteList()

  internal val changes: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position in table order; enabled is true only when the stored value is
   * exactly 1, and updatedAt is decoded only when non-null.
   */
  override fun <T : Any> get_all(mapper: (
    _id: Long,
    carType: StoredCarType,
    enabled: Boolean,
    availability: String?,
    updatedAt: Instant?,
  ) -> T): Query<T> = Query(1075775635, get_all, driver, "StoredCarTypeStatus.sq", "get_all", """SELECT * FROM StoredCarTypeStatus""") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      database.storedCarTypeStatusAdapter.carTypeAdapter.decode(cursor.getString(1)!!),
      cursor.getLong(2)!! == 1L,
      cursor.getString(3),
      cursor.getLong(4)?.let { database.storedCarTypeStatusAdapter.updatedAtAdapter.decode(it) }
    )
  }

  override fun get_all(): Query<StoredCarTypeStatus> = get_all { _id, carType, enabled, availability, updatedAt ->
    StoredCarTypeStatus(
      _id,
      carType,
      enabled,
      availability,
      updatedAt
    )
  }

  /**
   * Gives the row count of the connection's last write, e.g. 1 after updating an existing _id and
   * 0 after updating a missing one.
   */
  override fun changes(): Query<Long> = Query(1889521182, changes, driver, "StoredCarTypeStatus.sq", "changes", """SELECT changes()""") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Matches on the adapter-encoded string, so only rows stored with the same encoding are found.
   */
  override fun get_id_by_car_type(carType: StoredCarType): Query<Long> = Get_id_by_car_typeQuery(carType) { cursor ->
    cursor.getLong(0)!!
  }

  override fun insert_car_type_status(
    carType: StoredCarType,
    enabled: Boolean,
    availability: String?,
    updatedAt: Instant?,
  ) {
    // _id is left out, so SQLite assigns it; rowid() reads it back afterwards.
    driver.execute(-711531925, """
        |INSERT INTO StoredCarTypeStatus (carType, enabled, availability, updatedAt)
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
      bindString(1, database.storedCarTypeStatusAdapter.carTypeAdapter.encode(carType))
      bindLong(2, if (enabled) 1L else 0L)
      bindString(3, availability)
      // A null updatedAt binds SQL NULL, which get_all turns back into null.
      bindLong(4, updatedAt?.let { database.storedCarTypeStatusAdapter.updatedAtAdapter.encode(it) })
    }
    // Queries reading this table are refreshed after the write
    notifyQueries(-711531925, {
      database.storedCarTypeStatusQueries.get_all +
          database.storedCarTypeStatusQueries.get_id_by_car_type
    })
  }

  override fun rowid(): Query<Long> = Query(1280851600, rowid, driver, "StoredCarTypeStatus.sq", "rowid", """SELECT last_insert_rowid()""") { cursor ->
    cursor.getLong(0)!!
  }

  override fun update_car_type_status(
    carType: StoredCarType,
    enabled: Boolean,
    availability: String?,
    updatedAt: Instant?,
    _id: Long,
  ) {
    // Every column is overwritten, so callers must pass current values for fields they keep.
    driver.execute(1125660795, """
        |UPDATE StoredCarTypeStatus SET carType = ?, enabled = ?, availability = ?, updatedAt = ?
        |WHERE _id = ?
        """.trimMargin(), 5) {
      bindString(1, database.storedCarTypeStatusAdapter.carTypeAdapter.encode(carType))
      bindLong(2, if (enabled) 1L else 0L)
      bindString(3, availability)
      bindLong(4, updatedAt?.let { database.storedCarTypeStatusAdapter.updatedAtAdapter.encode(it) })
      // _id fills the fifth placeholder, the one in the WHERE clause.
      bindLong(5, _id)
    }
    // Queries reading this table are refreshed after the write
    notifyQueries(1125660795, {
      database.storedCarTypeStatusQueries.get_all +
          database.storedCarTypeStatusQueries.get_id_by_car_type
    })
  }

  /**
   * Keeps carType so every re-run after a notification binds the same key again.
   */
  private inner class Get_id_by_car_typeQuery<out T : Any>(
    val carType: StoredCarType,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(get_id_by_car_type, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(1886471255, """
        |SELECT _id FROM StoredCarTypeStatus
        |WHERE carType = ?
        """.trimMargin(), 1) {
      bindString(1, database.storedCarTypeStatusAdapter.carTypeAdapter.encode(carType))
    }

    override fun toString(): String = "StoredCarTypeStatus.sq:get_id_by_car_type"
  }
}
