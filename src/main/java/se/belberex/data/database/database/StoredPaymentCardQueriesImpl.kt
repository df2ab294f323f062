/*
 * Reads and writes rows of the StoredPaymentCard table through a SQLDelight driver, turning cursor
 * columns into StoredPaymentCard values or into results built by a caller's mapper. Each read
 * returns a Query backed by a private inner class. That class keeps its arguments and reruns its
 * SQL on every execute, and its listeners are tracked in one of the lists held here. Every write
 * runs its statement and then calls notifyQueries with the five lists for row-reading queries, so
 * live reads are told to re-run. Nullable arguments switch the SQL between IS and =, so that a
 * null argument matches NULL columns.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import se.belberex.data.database.entity.StoredPaymentMethodStatus
import java.time.LocalDate

internal class StoredPaymentCardQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), StoredPaymentCardQueries {
  /**
   * Each list holds the live queries of one read; write methods reach the same lists through
   * database.storedPaymentCardQueries when they notify.
   */
  internal val get_by_external_id: MutableList<Query<*>> = copyOnWriteList()

  internal val get_for_user: MutableList<Query<*>> = copyOnWriteList()

  internal val get_id_for_external_id: MutableList<Query<*>> = copyOnWriteList()

  internal val get_by_external_user_id_and_label: MutableList<Query<*>> = copyOnWriteList()

  internal val get_current_for_user: MutableList<Query<*>> = copyOnWriteList()

  /**
   * rowid and changes keep their own lists, but no write here notifies them, so their results
   * refresh only when executed again.
   */
  internal val rowid: MutableList<Query<*>> = copyOnWriteList()

  internal val changes: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Maps columns by position, assuming SELECT * yields _id at 0 through expiry_date at 8. _id,
   * current and status are read with !!, so a NULL there throws. current is an integer and only 1
   * maps to true, so 0 or 2 give false. expiry_date reaches its adapter only when the column is
   * not NULL.
   */
  override fun <T : Any> get_by_external_id(externalId: String?,
      mapper: (
    _id: Long,
    external_id: String?,
    user_id: Long?,
    external_user_id: Long?,
    current: Boolean,
    status: StoredPaymentMethodStatus,
    masked_account: String?,
    card_type: String?,
    expiry_date: LocalDate?
  ) -> T): Query<T> = Get_by_external_idQuery(externalId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getLong(2),
      cursor.getLong(3),
      cursor.getLong(4)!! == 1L,
      database.storedPaymentCardAdapter.statusAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)?.let { database.storedPaymentCardAdapter.expiryDateAdapter.decode(it) }
    )
  }

  /**
   * Same column mapping as get_by_external_id; both the external user id and the masked account
   * must match, and a null in either matches only rows where that column is NULL.
   */
  override fun <T : Any> get_by_external_user_id_and_label(externalUserId: Long?,
      maskedAccount: String?, mapper: (
    _id: Long,
    external_id: String?,
    user_id: Long?,
    external_user_id: Long?,
    current: Boolean,
    status: StoredPaymentMethodStatus,
    masked_account: String?,
    card_type: String?,
    expiry_date: LocalDate?
  ) -> T): Query<T> = Get_by_external_user_id_and_labelQuery(externalUserId, maskedAccount) { cursor
      ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getLong(2),
      cursor.getLong(3),
      cursor.getLong(4)!! == 1L,
      database.storedPaymentCardAdapter.statusAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)?.let { database.storedPaymentCardAdapter.expiryDateAdapter.decode(it) }
    )
  }

  /**
   * Yields at most one row: the current card with the highest _id for the user.
   */
  override fun <T : Any> get_current_for_user(userId: Long?, mapper: (
    _id: Long,
    external_id: String?,
    user_id: Long?,
    external_user_id: Long?,
    current: Boolean,
    status: StoredPaymentMethodStatus,
    masked_account: String?,
    card_type: String?,
    expiry_date: LocalDate?
  ) -> T): Query<T> = Get_current_for_userQuery(userId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getLong(2),
      cursor.getLong(3),
      cursor.getLong(4)!! == 1L,
      database.storedPaymentCardAdapter.statusAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)?.let { database.storedPaymentCardAdapter.expiryDateAdapter.decode(it) }
    )
  }

  /**
   * Returns every card of the user, in no set order, since the SQL has no ORDER BY.
   */
  override fun <T : Any> get_for_user(userId: Long?, mapper: (
    _id: Long,
    external_id: String?,
    user_id: Long?,
    external_user_id: Long?,
    current: Boolean,
    status: StoredPaymentMethodStatus,
    masked_account: String?,
    card_type: String?,
    expiry_date: LocalDate?
  ) -> T): Query<T> = Get_for_userQuery(userId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getLong(2),
      cursor.getLong(3),
      cursor.getLong(4)!! == 1L,
      database.storedPaymentCardAdapter.statusAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)?.let { database.storedPaymentCardAdapter.expiryDateAdapter.decode(it) }
    )
  }

  /**
   * From here the overloads pass a mapper that builds StoredPaymentCard from the nine columns in
   * the same order.
   */
  override fun get_by_external_id(externalId: String?): Query<StoredPaymentCard> =
      get_by_external_id(externalId) { _id, external_id, user_id, external_user_id, current,
          status, masked_account, card_type, expiry_date ->
    StoredPaymentCard(
      _id,
      external_id,
      user_id,
      external_user_id,
      current,
      status,
      masked_account,
      card_type,
      expiry_date
    )
  }

  override
      fun get_by_external_user_id_and_label(externalUserId: Long?, maskedAccount: String?): Query<StoredPaymentCard>
      = get_by_external_user_id_and_label(externalUserId, maskedAccount) { _id, external_id,
      user_id, external_user_id, current, status, masked_account, card_type, expiry_date ->
    StoredPaymentCard(
      _id,
      external_id,
      user_id,
      external_user_id,
      current,
      status,
      masked_account,
      card_type,
      expiry_date
    )
  }

  override fun get_current_for_user(userId: Long?): Query<StoredPaymentCard> =
      get_current_for_user(userId) { _id, external_id, user_id, external_user_id, current,
          status, masked_account, card_type, expiry_date ->
    StoredPaymentCard(
      _id,
      external_id,
      user_id,
      external_user_id,
      current,
      status,
      masked_account,
      card_type,
      expiry_date
    )
  }

  override fun get_for_user(userId: Long?): Query<StoredPaymentCard> = get_for_user(userId) {
      _id, external_id, user_id, external_user_id, current, status, masked_account, card_type,
      expiry_date ->
    StoredPaymentCard(
      _id,
      external_id,
      user_id,
      external_user_id,
      current,
      status,
      masked_account,
      card_type,
      expiry_date
    )
  }

  /**
   * SQLite's changes() counts rows touched by the latest INSERT, UPDATE or DELETE on the
   * connection, so it describes a write only when run right after it on the same connection.
   */
  override fun changes(): Query<Long> = Query(-1950211288, changes, driver, "StoredPaymentCard.sq",
      "changes", "SELECT changes()") { cursor ->
    cursor.getLong(0)!!
  }

  override fun clear_current_for_user(userId: Long?) {
    // The SQL text is built per call, because userId = ? never matches NULL. A userId of 7 gives
    // WHERE userId = ? bound to 7, while null gives WHERE userId IS ? bound to NULL. Because the
    // text varies, null is passed as the statement identifier.
    driver.execute(null, """
    |UPDATE StoredPaymentCard SET current = 0
    |WHERE userId ${if (userId == null) "IS" else "="} ?
    """.trimMargin(), 1) {
      bindLong(1, userId)
    }
    // Rows seen by any read may have changed, so all five row-reading lists are notified; rowid
    // and changes are left out.
    notifyQueries(-293637580) { database.storedPaymentCardQueries.get_id_for_external_id +
        database.storedPaymentCardQueries.get_by_external_user_id_and_label +
        database.storedPaymentCardQueries.get_for_user +
        database.storedPaymentCardQueries.get_current_for_user +
        database.storedPaymentCardQueries.get_by_external_id }
  }

  override fun delete_for_user_except(userId: Long?, _id: Collection<Long>) {
    // createArguments makes one placeholder per id for the NOT IN list, so the parameter count is
    // 1 plus the collection size.
    val _idIndexes = createArguments(count = _id.size)
    driver.execute(null, """
    |DELETE FROM StoredPaymentCard
    |WHERE userId ${if (userId == null) "IS" else "="} ? AND _id NOT IN $_idIndexes
    """.trimMargin(), 1 + _id.size) {
      bindLong(1, userId)
      // Placeholder 1 holds userId, so ids bind from 2: for ids [5, 9], index 0 binds 5 at 2 and
      // index 1 binds 9 at 3, matching the three parameters declared above.
      _id.forEachIndexed { index, _id_ ->
        bindLong(index + 2, _id_)
      }
    }
    notifyQueries(-1962196994) { database.storedPaymentCardQueries.get_id_for_external_id +
        database.storedPaymentCardQueries.get_by_external_user_id_and_label +
        database.storedPaymentCardQueries.get_for_user +
        database.storedPaymentCardQueries.get_current_for_user +
        database.storedPaymentCardQueries.get_by_external_id }
  }

  override fun delete_payment_method(externalId: String?) {
    // Removes every row whose externalId matches; a null argument deletes the rows whose
    // externalId is NULL.
    driver.execute(null, """
    |DELETE FROM StoredPaymentCard
    |WHERE externalId ${if (externalId == null) "IS" else "="} ?
    """.trimMargin(), 1) {
      bindString(1, externalId)
    }
    // Same notification set as the other writes, so readers of the deleted rows re-run.
    notifyQueries(-216624653) { database.storedPaymentCardQueries.get_id_for_external_id +
        database.storedPaymentCardQueries.get_by_external_user_id_and_label +
        database.storedPaymentCardQueries.get_for_user +
        database.storedPaymentCardQueries.get_current_for_user +
        database.storedPaymentCardQueries.get_by_external_id }
  }

  /**
   * Returns only the _id column, read with !!, so a NULL _id would throw.
   */
  override fun get_id_for_external_id(externalId: String?): Query<Long> =
      Get_id_for_external_idQuery(externalId) { cursor ->
    cursor.getLong(0)!!
  }

  override fun insert_payment_card(
    externalId: String?,
    userId: Long?,
    externalUserId: Long?,
    current: Boolean,
    status: StoredPaymentMethodStatus,
    maskedAccount: String?,
    cardType: String?,
    expiryDate: LocalDate?
  ) {
    // The text is fixed, so a numeric identifier is passed, unlike the IS/= statements. OR REPLACE
    // means a row that clashes with a uniqueness constraint of the table is removed and this one
    // is inserted in its place; _id is not supplied, so the table assigns it.
    driver.execute(-1428012460, """
        |INSERT OR REPLACE INTO StoredPaymentCard (externalId, userId, externalUserId, current, status, maskedAccount, cardType, expiryDate)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 8) {
      bindString(1, externalId)
      bindLong(2, userId)
      bindLong(3, externalUserId)
      // The Boolean is stored as 1 or 0, which the mappers' == 1L check turns back into true or
      // false.
      bindLong(4, if (current) 1L else 0L)
      // status is encoded with the same adapter the mappers decode with, so the two must stay in
      // step.
      bindString(5, database.storedPaymentCardAdapter.statusAdapter.encode(status))
      bindString(6, maskedAccount)
      bindString(7, cardType)
      // A null expiryDate binds NULL without calling the adapter.
      bindString(8, expiryDate?.let { database.storedPaymentCardAdapter.expiryDateAdapter.encode(it)
          })
    }
    notifyQueries(-1428012460) { database.storedPaymentCardQueries.get_id_for_external_id +
        database.storedPaymentCardQueries.get_by_external_user_id_and_label +
        database.storedPaymentCardQueries.get_for_user +
        database.storedPaymentCardQueries.get_current_for_user +
        database.storedPaymentCardQueries.get_by_external_id }
  }

  /**
   * last_insert_rowid() gives the rowid of the latest successful insert on the connection, so read
   * it right after insert_payment_card to learn the rowid that insert assigned.
   */
  override fun rowid(): Query<Long> = Query(20991514, rowid, driver, "StoredPaymentCard.sq", "rowid",
      "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  override fun update_payment_card(
    externalId: String?,
    userId: Long?,
    externalUserId: Long?,
    current: Boolean,
    status: StoredPaymentMethodStatus,
    maskedAccount: String?,
    cardType: String?,
    expiryDate: LocalDate?,
    _id: Long
  ) {
    // Overwrites every column of the row picked by _id, so callers must pass all values, not only
    // the changed ones; _id is bound last, at 9, to match its place in WHERE.
    driver.execute(259991108, """
        |UPDATE StoredPaymentCard SET externalId = ?, userId = ?, externalUserId = ?, current = ?, status = ?, maskedAccount = ?, cardType = ?, expiryDate = ?
        |WHERE _id = ?
        """.trimMargin(), 9) {
      bindString(1, externalId)
      bindLong(2, userId)
      bindLong(3, externalUserId)
      bindLong(4, if (current) 1L else 0L)
      bindString(5, database.storedPaymentCardAdapter.statusAdapter.encode(status))
      bindString(6, maskedAccount)
      bindString(7, cardType)
      bindString(8, expiryDate?.let { database.storedPaymentCardAdapter.expiryDateAdapter.encode(it)
          })
      bindLong(9, _id)
    }
    // Notifies the same five lists as an insert, since any column, including userId or current,
    // may have changed.
    notifyQueries(259991108) { database.storedPaymentCardQueries.get_id_for_external_id +
        database.storedPaymentCardQueries.get_by_external_user_id_and_label +
        database.storedPaymentCardQueries.get_for_user +
        database.storedPaymentCardQueries.get_current_for_user +
        database.storedPaymentCardQueries.get_by_external_id }
  }

  /**
   * Keeps externalId so that each execute, including reruns after notifyQueries, queries with the
   * same argument.
   */
  private inner class Get_by_external_idQuery<out T : Any>(
    val externalId: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(get_by_external_id, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT * FROM StoredPaymentCard
    |WHERE externalId ${if (externalId == null) "IS" else "="} ?
    """.trimMargin(), 1) {
      bindString(1, externalId)
    }

    override fun toString(): String = "StoredPaymentCard.sq:get_by_external_id"
  }

  private inner class Get_by_external_user_id_and_labelQuery<out T : Any>(
    val externalUserId: Long?,
    val maskedAccount: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(get_by_external_user_id_and_label, mapper) {
    /**
     * Each nullable argument picks IS or = on its own; for example, a set external user id with a
     * null label gives externalUserId = ? AND maskedAccount IS ?.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT * FROM StoredPaymentCard
    |WHERE externalUserId ${if (externalUserId == null) "IS" else "="} ? AND maskedAccount ${if
        (maskedAccount == null) "IS" else "="} ?
    """.trimMargin(), 2) {
      bindLong(1, externalUserId)
      bindString(2, maskedAccount)
    }

    override fun toString(): String =
        "StoredPaymentCard.sq:get_by_external_user_id_and_label"
  }

  private inner class Get_current_for_userQuery<out T : Any>(
    val userId: Long?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(get_current_for_user, mapper) {
    /**
     * ORDER BY _id DESC LIMIT 1 picks the newest current row, so only one is returned even if
     * several rows have current = 1.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT * FROM StoredPaymentCard
    |WHERE current = 1 AND userId ${if (userId == null) "IS" else "="} ? ORDER BY _id DESC LIMIT 1
    """.trimMargin(), 1) {
      bindLong(1, userId)
    }

    override fun toString(): String = "StoredPaymentCard.sq:get_current_for_user"
  }

  private inner class Get_for_userQuery<out T : Any>(
    val userId: Long?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(get_for_user, mapper) {
    /**
     * Matches rows by userId only, with IS for a null userId, so a null argument returns the cards
     * that have no user.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT * FROM StoredPaymentCard
    |WHERE userId ${if (userId == null) "IS" else "="} ?
    """.trimMargin(), 1) {
      bindLong(1, userId)
    }

    override fun toString(): String = "StoredPaymentCard.sq:get_for_user"
  }

  private inner class Get_id_for_external_idQuery<out T : Any>(
    val externalId: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(get_id_for_external_id, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT _id FROM StoredPaymentCard
    |WHERE externalId ${if (externalId == null) "IS" else "="} ?
    """.trimMargin(), 1) {
      bindString(1, externalId)
    }

    /**
     * toString names the source file and query label, which identifies the query in logs.
     */
    override fun toString(): String = "StoredPaymentCard.sq:get_id_for_external_id"
  }
}
