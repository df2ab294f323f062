/*
 * Runs the Discount table's SQL on a SqlDriver. Reads return Query objects that turn each cursor
 * row into a caller's mapper result or into a Discount, and writes run their statements at once.
 * Each read Query is tied to one of the listener lists below. After an insert, update or delete,
 * notifyQueries tells the four row-reading lists to re-run, so observers get fresh results. Enum
 * and Instant columns pass through database.discountAdapter both ways, so encode on write must
 * agree with decode on read.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.`internal`.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.time.Instant
import se.belberex.data.database.entity.StoredDiscountStatus
import se.belberex.data.database.entity.StoredDiscountType

internal class DiscountQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), DiscountQueries {
  /**
   * One list per read query; notifyQueries in the write methods reaches only the first four lists,
   * never rowid or changes.
   */
  internal val get_for_user: MutableList<Query<*>> = copyOnWriteList()

  internal val get_for_user_with_statuses: MutableList<Query<*>> = copyOnWriteList()

  internal val get_by_external_id: MutableList<Query<*>> = copyOnWriteList()

  internal val get_id_for_external_id: MutableList<Query<*>> = copyOnWriteList()

  internal val rowid: MutableList<Query<*>> = copyOnWriteList()

  internal val changes: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Cursor columns 0 to 8 follow the table's column order because the query is SELECT *. Non-null
   * columns use !!, so a NULL there throws. Amount is read as Long and narrowed with toInt.
   */
  override fun <T : Any> get_by_external_id(externalId: String,
      mapper: (
    _id: Long,
    externalId: String,
    userId: Long?,
    title: String?,
    description: String?,
    amount: Int,
    type: StoredDiscountType,
    expiryDate: Instant?,
    status: StoredDiscountStatus
  ) -> T): Query<T> = Get_by_external_idQuery(externalId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getLong(5)!!.toInt(),
      database.discountAdapter.typeAdapter.decode(cursor.getString(6)!!),
      cursor.getLong(7)?.let { database.discountAdapter.expiryDateAdapter.decode(it) },
      database.discountAdapter.statusAdapter.decode(cursor.getString(8)!!)
    )
  }

  /**
   * Same column mapping as get_by_external_id. A null userId selects rows whose userId is NULL.
   */
  override fun <T : Any> get_for_user(userId: Long?,
      mapper: (
    _id: Long,
    externalId: String,
    userId: Long?,
    title: String?,
    description: String?,
    amount: Int,
    type: StoredDiscountType,
    expiryDate: Instant?,
    status: StoredDiscountStatus
  ) -> T): Query<T> = Get_for_userQuery(userId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getLong(5)!!.toInt(),
      database.discountAdapter.typeAdapter.decode(cursor.getString(6)!!),
      cursor.getLong(7)?.let { database.discountAdapter.expiryDateAdapter.decode(it) },
      database.discountAdapter.statusAdapter.decode(cursor.getString(8)!!)
    )
  }

  /**
   * Rows must match userId and have a status in the given collection. Column mapping is the same
   * as in the other row readers.
   */
  override fun <T : Any> get_for_user_with_statuses(
    userId: Long?,
    status: Collection<StoredDiscountStatus>,
    mapper: (
      _id: Long,
      externalId: String,
      userId: Long?,
      title: String?,
      description: String?,
      amount: Int,
      type: StoredDiscountType,
      expiryDate: Instant?,
      status: StoredDiscountStatus
    ) -> T
  ): Query<T> = Get_for_user_with_statusesQuery(userId, status) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getLong(5)!!.toInt(),
      database.discountAdapter.typeAdapter.decode(cursor.getString(6)!!),
      cursor.getLong(7)?.let { database.discountAdapter.expiryDateAdapter.decode(it) },
      database.discountAdapter.statusAdapter.decode(cursor.getString(8)!!)
    )
  }

  /**
   * Convenience overload that builds a Discount from the nine columns in the same order.
   * externalId_ avoids shadowing the parameter.
   */
  override fun get_by_external_id(externalId: String): Query<Discount> = get_by_external_id(externalId
  ) { _id, externalId_, userId, title, description, amount, type, expiryDate, status ->
    Discount(
      _id,
      externalId_,
      userId,
      title,
      description,
      amount,
      type,
      expiryDate,
      status
    )
  }

  override fun get_for_user(userId: Long?): Query<Discount> = get_for_user(userId) { _id,
      externalId, userId_, title, description, amount, type, expiryDate, status ->
    Discount(
      _id,
      externalId,
      userId_,
      title,
      description,
      amount,
      type,
      expiryDate,
      status
    )
  }

  override fun get_for_user_with_statuses(userId: Long?, status: Collection<StoredDiscountStatus>):
      Query<Discount> = get_for_user_with_statuses(userId, status) { _id, externalId, userId_, title,
      description, amount, type, expiryDate, status_ ->
    Discount(
      _id,
      externalId,
      userId_,
      title,
      description,
      amount,
      type,
      expiryDate,
      status_
    )
  }

  /**
   * SQLite's changes() counts the rows touched by the most recent write on this connection, so
   * call it right after the write it should report on.
   */
  override fun changes(): Query<Long> = Query(446328430, changes, driver, "Discount.sq", "changes",
      "SELECT changes()") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Deletes the user's discounts whose _id is not in the list. For example, ids [4, 9] give NOT IN
   * (?, ?) with userId bound at 1 and the ids at 2 and 3. The identifier is null because the SQL
   * text changes with userId and with the list size.
   */
  override fun delete_for_user_except(userId: Long?, _id: Collection<Long>) {
    // Builds the placeholder list with one ? per id. An empty collection yields no placeholders,
    // and only userId is bound.
    val _id_ = createArguments(count = _id.size)
    // IS is chosen for a null userId because = NULL never matches a row in SQL.
    driver.execute(null, """
    |DELETE FROM Discount
    |WHERE userId ${if (userId == null) "IS" else "="} ? AND _id NOT IN $_id_
    """.trimMargin(), 1 + _id.size) {
      bindLong(1, userId)
      _id.forEachIndexed { index, _id_ ->
          bindLong(2 + index, _id_)
      }
    }
    // Tells the four row-reading query lists to re-run so that observers drop deleted rows.
    notifyQueries(-619298824, {database.discountQueries.get_by_external_id +
        database.discountQueries.get_for_user_with_statuses +
        database.discountQueries.get_id_for_external_id +
        database.discountQueries.get_for_user})
  }

  /**
   * Returns only the _id column. Column 0 is non-null, so it is read with !!.
   */
  override fun get_id_for_external_id(externalId: String): Query<Long> = Get_id_for_external_idQuery(externalId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Inserts a new row and leaves _id to the database. The new id can be read with rowid() on the
   * same connection right afterwards.
   */
  override fun insert_discount(
    externalId: String,
    userId: Long?,
    title: String?,
    description: String?,
    amount: Int,
    type: StoredDiscountType,
    expiryDate: Instant?,
    status: StoredDiscountStatus
  ) {
    driver.execute(353637554, """
        |INSERT INTO Discount (externalId, userId, title, description, amount, type, expiryDate, status)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 8) {
          bindString(1, externalId)
          bindLong(2, userId)
          bindString(3, title)
          bindString(4, description)
          // Int amount is widened to Long for binding. A null expiryDate stays null, and any other
          // value is encoded to a Long by the adapter.
          bindLong(5, amount.toLong())
          bindString(6, database.discountAdapter.typeAdapter.encode(type))
          bindLong(7, expiryDate?.let { database.discountAdapter.expiryDateAdapter.encode(it) })
          bindString(8, database.discountAdapter.statusAdapter.encode(status))
    }
    // The same four lists as in delete are notified so that live reads pick up the new row.
    notifyQueries(353637554, {database.discountQueries.get_by_external_id +
        database.discountQueries.get_for_user_with_statuses +
        database.discountQueries.get_id_for_external_id +
        database.discountQueries.get_for_user})
  }

  /**
   * SQLite's last_insert_rowid() is per connection and reflects the latest insert, so call it
   * right after insert_discount.
   */
  override fun rowid(): Query<Long> = Query(1310634720, rowid, driver, "Discount.sq", "rowid",
      "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Overwrites every column, externalId included, of the row matched by _id, which is bound last
   * at index 9. An _id that matches no row changes nothing.
   */
  override fun update_discount(
    externalId: String,
    userId: Long?,
    title: String?,
    description: String?,
    amount: Int,
    type: StoredDiscountType,
    expiryDate: Instant?,
    status: StoredDiscountStatus,
    _id: Long
  ) {
    driver.execute(-803180382, """
        |UPDATE Discount
        |SET externalId=?, userId=?, title=?, description=?, amount=?, type=?, expiryDate=?, status=?
        |WHERE _id = ?
        """.trimMargin(), 9) {
          bindString(1, externalId)
          bindLong(2, userId)
          bindString(3, title)
          bindString(4, description)
          bindLong(5, amount.toLong())
          bindString(6, database.discountAdapter.typeAdapter.encode(type))
          bindLong(7, expiryDate?.let { database.discountAdapter.expiryDateAdapter.encode(it) })
          bindString(8, database.discountAdapter.statusAdapter.encode(status))
          bindLong(9, _id)
    }
    // Notifies the row-reading lists so that observers see the updated values.
    notifyQueries(-803180382, {database.discountQueries.get_by_external_id +
        database.discountQueries.get_for_user_with_statuses +
        database.discountQueries.get_id_for_external_id +
        database.discountQueries.get_for_user})
  }

  /**
   * Built fresh for each userId. Its identifier is null because the operator in the SQL depends on
   * whether userId is null.
   */
  private inner class Get_for_userQuery<out T : Any>(public val userId: Long?,
      mapper: (SqlCursor) -> T) : Query<T>(get_for_user, mapper) {
    override fun execute(): SqlCursor {
      // The same local value decides both the IS/= choice and the bound parameter, so the two
      // cannot disagree.
      val userId_ = userId
      return driver.executeQuery(null, """
      |SELECT * FROM Discount
      |WHERE userId ${if (userId_ == null) "IS" else "="} ?
      """.trimMargin(), 1) {
        bindLong(1, userId_)
      }
    }

    /**
     * A readable label combining the source file and query name.
     */
    override fun toString(): String = "Discount.sq:get_for_user"
  }

  private inner class Get_for_user_with_statusesQuery<out T : Any>(
    public val userId: Long?,
    public val status: Collection<StoredDiscountStatus>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(get_for_user_with_statuses, mapper) {
    override fun execute(): SqlCursor {
      // With statuses [A, B], the SQL gets IN (?, ?), userId takes index 1 and the encoded
      // statuses take 2 and 3. The bind count is 1 + status.size.
      val status_ = createArguments(count = status.size)
      val userId_ = userId
      return driver.executeQuery(null, """
        |SELECT * FROM Discount
        |WHERE userId ${if (userId_ == null) "IS" else "="} ? AND status IN $status_
        """.trimMargin(), 1 + status.size) {
          bindLong(1, userId_)
          status.forEachIndexed { index, status_ ->
              bindString(2 + index, database.discountAdapter.statusAdapter.encode(status_))
          }
      }
    }

    override fun toString(): String = "Discount.sq:get_for_user_with_statuses"
  }

  private inner class Get_by_external_idQuery<out T : Any>(public val externalId: String,
      mapper: (SqlCursor) -> T) : Query<T>(get_by_external_id, mapper) {
    /**
     * The SQL text is fixed, so a constant identifier is passed and only externalId is bound.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1189598811, """
    |SELECT * FROM Discount
    |WHERE externalId = ?
    """.trimMargin(), 1) {
      bindString(1, externalId)
    }

    override fun toString(): String = "Discount.sq:get_by_external_id"
  }

  private inner class Get_id_for_external_idQuery<out T : Any>(public val externalId: String,
      mapper: (SqlCursor) -> T) : Query<T>(get_id_for_external_id, mapper) {
    /**
     * Selects just _id, which is cheaper than SELECT * when only the key is needed, for example
     * before update_discount.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-223187725, """
    |SELECT _id FROM Discount
    |WHERE externalId = ?
    """.trimMargin(), 1) {
      bindString(1, externalId)
    }

    override fun toString(): String = "Discount.sq:get_id_for_external_id"
  }
}
