/*
 * Runs all reads and writes on the StoredPaymentMethod SQL table through a SqlDriver, and turns
 * the rows into StoredPaymentMethod objects or into a type the caller maps. Each write runs one
 * statement and then calls notifyQueries with the listener lists of the seven lookup queries,
 * reached through database.storedPaymentMethodQueries, so live Query objects run their SELECT
 * again. Each read returns a Query whose execute builds its SQL on every run, choosing IS or = for
 * each nullable parameter. Its mapper reads cursor columns by fixed position, decodes status with
 * the database's status adapter, and turns expiryDate from epoch milliseconds back into an
 * Instant. Booleans are written as 1 or 0 and read back as true only for 1.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import java.time.Instant
import se.belberex.data.database.entity.StoredPaymentMethodStatus

/**
 * Extends TransacterImpl, which supplies notifyQueries and the transaction calls that callers can
 * wrap around these statements. The database field gives access to the status adapter and to the
 * listener lists named in each notify block.
 */
internal class StoredPaymentMethodQueriesImpl(
  internal val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), StoredPaymentMethodQueries {
  /**
   * Each list holds the live Query objects built by the matching method below. A Query joins its
   * list while it has listeners, and notifyQueries walks these lists after a write so that
   * observers run their SELECT again. Copy-on-write lists let a notification iterate while a query
   * adds or removes itself.
   */
  internal val get_current_for_user: MutableList<Query<*>> =
      copyOnWriteList()

  internal val get_for_user: MutableList<Query<*>> = copyOnWriteList()

  internal val get_by_id: MutableList<Query<*>> = copyOnWriteList()

  internal val get_id_for_external_id: MutableList<Query<*>> =
      copyOnWriteList()

  internal val get_by_external_id: MutableList<Query<*>> =
      copyOnWriteList()

  internal val get_by_external_user_id_and_number: MutableList<Query<*>> =
      copyOnWriteList()

  internal val get_by_external_user_id_and_label: MutableList<Query<*>> =
      copyOnWriteList()

  /**
   * rowid and changes have their own lists, but none of the writes in this class puts them in a
   * notify block, so listeners on them hear nothing from these writes.
   */
  internal val rowid: MutableList<Query<*>> = copyOnWriteList()

  internal val changes: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Sets current to 0 on every row of one user and leaves other users' rows alone.
   * get_current_for_user takes the highest _id among current rows, so clearing first and then
   * writing one row with current = true leaves that user a single current method.
   */
  override fun clear_current_for_user(userId: Long?) {
    // The identifier is null because the SQL text differs between a null and a non-null userId, so
    // the driver prepares a fresh statement instead of reusing one under a fixed key. With userId
    // 7 the clause reads userId = ?. With null it reads userId IS ?, which matches rows whose
    // userId is NULL, whereas = NULL would match nothing.
    driver.execute(null, """
    |UPDATE StoredPaymentMethod SET current = 0
    |WHERE userId ${ if (userId == null) "IS" else "=" } ?
    """.trimMargin(), 1) {
          bindLong(1, userId)
        }
    // Notifies all seven lookup lists even though only get_current_for_user filters on current,
    // because the full-row lookups also return the current column.
    notifyQueries(1517271429) {
      database.storedPaymentMethodQueries.get_by_external_id +
      database.storedPaymentMethodQueries.get_for_user +
      database.storedPaymentMethodQueries.get_by_id +
      database.storedPaymentMethodQueries.get_by_external_user_id_and_number +
      database.storedPaymentMethodQueries.get_id_for_external_id +
      database.storedPaymentMethodQueries.get_current_for_user +
      database.storedPaymentMethodQueries.get_by_external_user_id_and_label
    }
  }

  /**
   * Deletes the user's rows whose _id is not in the collection, so the ids passed in are the rows
   * that are kept. A duplicate id only repeats a placeholder and binds the same value twice.
   */
  override fun delete_for_user_except(userId: Long?, _id: Collection<Long>) {
    // createArguments builds one placeholder per id, so the argument count is 1 + _id.size: userId
    // goes at index 1 and the ids start at index 2. For userId 5 and ids [3, 8, 11], four values
    // are bound: 5, 3, 8, 11.
    val _idIndexes = createArguments(count = _id.size)
    // The SQL text depends on whether userId is null and on the size of the collection, so no
    // statement identifier is passed.
    driver.execute(null, """
    |DELETE FROM StoredPaymentMethod
    |WHERE userId ${ if (userId == null) "IS" else "=" } ? AND _id NOT IN $_idIndexes
    """.trimMargin(), 1 + _id.size) {
          bindLong(1, userId)
          // index + 2 moves the zero-based position past the userId slot at index 1.
          _id.forEachIndexed { index, _id_ ->
            bindLong(index + 2, _id_)
          }
        }
    notifyQueries(-151287985) {
      database.storedPaymentMethodQueries.get_by_external_id +
      database.storedPaymentMethodQueries.get_for_user +
      database.storedPaymentMethodQueries.get_by_id +
      database.storedPaymentMethodQueries.get_by_external_user_id_and_number +
      database.storedPaymentMethodQueries.get_id_for_external_id +
      database.storedPaymentMethodQueries.get_current_for_user +
      database.storedPaymentMethodQueries.get_by_external_user_id_and_label
    }
  }

  /**
   * Removes every row whose externalId matches. With a null externalId the IS form deletes all
   * rows that have no externalId, not zero rows.
   */
  override fun delete_payment_method(externalId: Long?) {
    driver.execute(null, """
    |DELETE FROM StoredPaymentMethod
    |WHERE externalId ${ if (externalId == null) "IS" else "=" } ?
    """.trimMargin(), 1) {
          bindLong(1, externalId)
        }
    notifyQueries(-850944894) {
      database.storedPaymentMethodQueries.get_by_external_id +
      database.storedPaymentMethodQueries.get_for_user +
      database.storedPaymentMethodQueries.get_by_id +
      database.storedPaymentMethodQueries.get_by_external_user_id_and_number +
      database.storedPaymentMethodQueries.get_id_for_external_id +
      database.storedPaymentMethodQueries.get_current_for_user +
      database.storedPaymentMethodQueries.get_by_external_user_id_and_label
    }
  }

  /**
   * Writes one row with INSERT OR REPLACE. _id is not in the column list, so the database assigns
   * it, and rowid() can read it back through last_insert_rowid() on the same connection. If the
   * new row collides with a unique or primary-key constraint of the table, SQLite removes the
   * existing row and inserts instead of failing.
   */
  override fun insert_payment_method(
    externalId: Long?,
    userId: Long?,
    externalUserId: Long?,
    type: String,
    label: String?,
    name: String?,
    number: Long?,
    password: String?,
    reference: String?,
    referenceRequired: Boolean,
    destinationRequired: Boolean,
    current: Boolean,
    status: StoredPaymentMethodStatus,
    expiryDate: Instant?
  ) {
    // A fixed identifier is passed because this SQL never changes, which lets the driver reuse the
    // prepared statement.
    driver.execute(1725292980, """INSERT OR REPLACE INTO StoredPaymentMethod (externalId, userId, externalUserId, type, label, name, number, password, reference, referenceRequired, destinationRequired, current, status, expiryDate)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(), 14) {
          bindLong(1, externalId)
          bindLong(2, userId)
          bindLong(3, externalUserId)
          bindString(4, type)
          bindString(5, label)
          bindString(6, name)
          bindLong(7, number)
          bindString(8, password)
          bindString(9, reference)
          // Booleans become 1 or 0. The readers compare against 1L, so this encoding is what makes
          // them read back as true.
          bindLong(10, if (referenceRequired) 1L else 0L)
          bindLong(11, if (destinationRequired) 1L else 0L)
          bindLong(12, if (current) 1L else 0L)
          // status is encoded with the adapter on the database object, and the readers decode with
          // that same adapter, so any change to its encoding also changes how rows already stored
          // are read.
          bindString(13, status.let { database.storedPaymentMethodAdapter.statusAdapter.encode(it) })
          // Stored as epoch milliseconds, so sub-millisecond precision is lost: an Instant 1.5
          // seconds plus 300 nanoseconds after the epoch stores 1500. toEpochMilli throws
          // ArithmeticException for an instant too far from the epoch to fit in a long.
          bindLong(14, expiryDate?.toEpochMilli())
        }
    notifyQueries(1725292980) {
      database.storedPaymentMethodQueries.get_by_external_id +
      database.storedPaymentMethodQueries.get_for_user +
      database.storedPaymentMethodQueries.get_by_id +
      database.storedPaymentMethodQueries.get_by_external_user_id_and_number +
      database.storedPaymentMethodQueries.get_id_for_external_id +
      database.storedPaymentMethodQueries.get_current_for_user +
      database.storedPaymentMethodQueries.get_by_external_user_id_and_label
    }
  }

  /**
   * Overwrites every column of the row whose _id matches, including current and status, so any
   * field that should stay the same must be passed with its existing value. An _id that matches no
   * row changes nothing and raises no error, but the notifications below still fire.
   */
  override fun update_payment_method(
    externalId: Long?,
    userId: Long?,
    externalUserId: Long?,
    type: String,
    label: String?,
    name: String?,
    number: Long?,
    password: String?,
    reference: String?,
    referenceRequired: Boolean,
    destinationRequired: Boolean,
    current: Boolean,
    status: StoredPaymentMethodStatus,
    expiryDate: Instant?,
    _id: Long
  ) {
    // The WHERE clause uses = rather than IS because _id is non-null, so the SQL is fixed and a
    // cached statement identifier can be used.
    driver.execute(399083940, """
    |UPDATE StoredPaymentMethod SET externalId = ?, userId = ?, externalUserId = ?, type = ?, label = ?, name = ?, number = ?, password = ?, reference = ?, referenceRequired = ?, destinationRequired = ?, current = ?, status = ?, expiryDate = ?
    |WHERE _id = ?
    """.trimMargin(), 15) {
          bindLong(1, externalId)
          bindLong(2, userId)
          bindLong(3, externalUserId)
          bindString(4, type)
          bindString(5, label)
          bindString(6, name)
          bindLong(7, number)
          bindString(8, password)
          bindString(9, reference)
          bindLong(10, if (referenceRequired) 1L else 0L)
          bindLong(11, if (destinationRequired) 1L else 0L)
          bindLong(12, if (current) 1L else 0L)
          bindString(13, status.let { database.storedPaymentMethodAdapter.statusAdapter.encode(it) })
          bindLong(14, expiryDate?.toEpochMilli())
          // _id is the fifteenth argument, after the fourteen SET values.
          bindLong(15, _id)
        }
    notifyQueries(399083940) {
      database.storedPaymentMethodQueries.get_by_external_id +
      database.storedPaymentMethodQueries.get_for_user +
      database.storedPaymentMethodQueries.get_by_id +
      database.storedPaymentMethodQueries.get_by_external_user_id_and_number +
      database.storedPaymentMethodQueries.get_id_for_external_id +
      database.storedPaymentMethodQueries.get_current_for_user +
      database.storedPaymentMethodQueries.get_by_external_user_id_and_label
    }
  }

  /**
   * Builds StoredPaymentMethod rows by passing its constructor as the mapper to the generic
   * overload below.
   */
  override fun get_current_for_user(userId: Long?): Query<StoredPaymentMethod> =
      get_current_for_user(userId) { _id, externalId, userId_, externalUserId, type, label, name,
      number, password, reference, referenceRequired, destinationRequired, current, status,
      expiryDate ->
    StoredPaymentMethod(
      _id,
      externalId,
      userId_,
      externalUserId,
      type,
      label,
      name,
      number,
      password,
      reference,
      referenceRequired,
      destinationRequired,
      current,
      status,
      expiryDate
    )
  }

  /**
   * Reads columns by position, so the mapping depends on SELECT * returning them in table order:
   * _id, externalId, userId, externalUserId, type, label, name, number, password, reference, the
   * three flags, status, expiryDate. Columns read with !! (_id, type, the three flags, status)
   * throw NullPointerException if a row holds NULL there. A flag stored as 2 reads as false,
   * because only exactly 1 counts as true.
   */
  override fun <T : Any> get_current_for_user(userId: Long?, mapper: (
    _id: Long,
    externalId: Long?,
    userId: Long?,
    externalUserId: Long?,
    type: String,
    label: String?,
    name: String?,
    number: Long?,
    password: String?,
    reference: String?,
    referenceRequired: Boolean,
    destinationRequired: Boolean,
    current: Boolean,
    status: StoredPaymentMethodStatus,
    expiryDate: Instant?
  ) -> T): Query<T> = Get_current_for_userQuery(userId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1),
      cursor.getLong(2),
      cursor.getLong(3),
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10)!! == 1L,
      cursor.getLong(11)!! == 1L,
      cursor.getLong(12)!! == 1L,
      cursor.getString(13)!!.let { database.storedPaymentMethodAdapter.statusAdapter.decode(it) },
      cursor.getLong(14)?.let { Instant.ofEpochMilli(it) }
    )
  }

  /**
   * Returns the user's rows except those whose type is OneTimeAccount or CreditCard, using the
   * filter in Get_for_userQuery.
   */
  override fun get_for_user(userId: Long?): Query<StoredPaymentMethod> = get_for_user(userId) { _id,
      externalId, userId_, externalUserId, type, label, name, number, password, reference,
      referenceRequired, destinationRequired, current, status, expiryDate ->
    StoredPaymentMethod(
      _id,
      externalId,
      userId_,
      externalUserId,
      type,
      label,
      name,
      number,
      password,
      reference,
      referenceRequired,
      destinationRequired,
      current,
      status,
      expiryDate
    )
  }

  /**
   * Uses the same positional column mapping as the get_current_for_user overload.
   */
  override fun <T : Any> get_for_user(userId: Long?, mapper: (
    _id: Long,
    externalId: Long?,
    userId: Long?,
    externalUserId: Long?,
    type: String,
    label: String?,
    name: String?,
    number: Long?,
    password: String?,
    reference: String?,
    referenceRequired: Boolean,
    destinationRequired: Boolean,
    current: Boolean,
    status: StoredPaymentMethodStatus,
    expiryDate: Instant?
  ) -> T): Query<T> = Get_for_userQuery(userId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1),
      cursor.getLong(2),
      cursor.getLong(3),
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10)!! == 1L,
      cursor.getLong(11)!! == 1L,
      cursor.getLong(12)!! == 1L,
      cursor.getString(13)!!.let { database.storedPaymentMethodAdapter.statusAdapter.decode(it) },
      cursor.getLong(14)?.let { Instant.ofEpochMilli(it) }
    )
  }

  /**
   * Looks a row up by primary key. Because _id is non-null, its query can use a fixed, cacheable
   * statement.
   */
  override fun get_by_id(_id: Long): Query<StoredPaymentMethod> = get_by_id(_id) { _id_, externalId, userId,
      externalUserId, type, label, name, number, password, reference, referenceRequired,
      destinationRequired, current, status, expiryDate ->
    StoredPaymentMethod(
      _id_,
      externalId,
      userId,
      externalUserId,
      type,
      label,
      name,
      number,
      password,
      reference,
      referenceRequired,
      destinationRequired,
      current,
      status,
      expiryDate
    )
  }

  /**
   * Uses the same positional mapping. The Query yields an empty result when no row has the given
   * _id.
   */
  override fun <T : Any> get_by_id(_id: Long, mapper: (
    _id: Long,
    externalId: Long?,
    userId: Long?,
    externalUserId: Long?,
    type: String,
    label: String?,
    name: String?,
    number: Long?,
    password: String?,
    reference: String?,
    referenceRequired: Boolean,
    destinationRequired: Boolean,
    current: Boolean,
    status: StoredPaymentMethodStatus,
    expiryDate: Instant?
  ) -> T): Query<T> = Get_by_idQuery(_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1),
      cursor.getLong(2),
      cursor.getLong(3),
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10)!! == 1L,
      cursor.getLong(11)!! == 1L,
      cursor.getLong(12)!! == 1L,
      cursor.getString(13)!!.let { database.storedPaymentMethodAdapter.statusAdapter.decode(it) },
      cursor.getLong(14)?.let { Instant.ofEpochMilli(it) }
    )
  }

  /**
   * Returns only the _id column, read at position 0 and asserted non-null. It yields as many ids
   * as there are rows sharing the externalId, and a null externalId matches the rows that have
   * none.
   */
  override fun get_id_for_external_id(externalId: Long?): Query<Long> =
      Get_id_for_external_idQuery(externalId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Passes the StoredPaymentMethod constructor as the mapper to the overload below.
   */
  override fun get_by_external_id(externalId: Long?): Query<StoredPaymentMethod> =
      get_by_external_id(externalId) { _id, externalId_, userId, externalUserId, type, label, name,
      number, password, reference, referenceRequired, destinationRequired, current, status,
      expiryDate ->
    StoredPaymentMethod(
      _id,
      externalId_,
      userId,
      externalUserId,
      type,
      label,
      name,
      number,
      password,
      reference,
      referenceRequired,
      destinationRequired,
      current,
      status,
      expiryDate
    )
  }

  /**
   * Uses the same positional mapping. externalId is not treated as unique here, so the Query may
   * hold several rows.
   */
  override fun <T : Any> get_by_external_id(externalId: Long?, mapper: (
    _id: Long,
    externalId: Long?,
    userId: Long?,
    externalUserId: Long?,
    type: String,
    label: String?,
    name: String?,
    number: Long?,
    password: String?,
    reference: String?,
    referenceRequired: Boolean,
    destinationRequired: Boolean,
    current: Boolean,
    status: StoredPaymentMethodStatus,
    expiryDate: Instant?
  ) -> T): Query<T> = Get_by_external_idQuery(externalId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1),
      cursor.getLong(2),
      cursor.getLong(3),
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10)!! == 1L,
      cursor.getLong(11)!! == 1L,
      cursor.getLong(12)!! == 1L,
      cursor.getString(13)!!.let { database.storedPaymentMethodAdapter.statusAdapter.decode(it) },
      cursor.getLong(14)?.let { Instant.ofEpochMilli(it) }
    )
  }

  /**
   * Both arguments are nullable, and each one chooses IS or = on its own, so the SQL can take four
   * shapes.
   */
  override fun get_by_external_user_id_and_number(externalUserId: Long?, number: Long?):
      Query<StoredPaymentMethod> =
      get_by_external_user_id_and_number(externalUserId, number) { _id, externalId, userId,
      externalUserId_, type, label, name, number_, password, reference, referenceRequired,
      destinationRequired, current, status, expiryDate ->
    StoredPaymentMethod(
      _id,
      externalId,
      userId,
      externalUserId_,
      type,
      label,
      name,
      number_,
      password,
      reference,
      referenceRequired,
      destinationRequired,
      current,
      status,
      expiryDate
    )
  }

  /**
   * Uses the same positional mapping. Matching needs both externalUserId and number to agree, with
   * a null matching only a NULL column.
   */
  override fun <T : Any> get_by_external_user_id_and_number(externalUserId: Long?, number: Long?,
      mapper: (
    _id: Long,
    externalId: Long?,
    userId: Long?,
    externalUserId: Long?,
    type: String,
    label: String?,
    name: String?,
    number: Long?,
    password: String?,
    reference: String?,
    referenceRequired: Boolean,
    destinationRequired: Boolean,
    current: Boolean,
    status: StoredPaymentMethodStatus,
    expiryDate: Instant?
  ) -> T): Query<T> = Get_by_external_user_id_and_numberQuery(externalUserId, number) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1),
      cursor.getLong(2),
      cursor.getLong(3),
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10)!! == 1L,
      cursor.getLong(11)!! == 1L,
      cursor.getLong(12)!! == 1L,
      cursor.getString(13)!!.let { database.storedPaymentMethodAdapter.statusAdapter.decode(it) },
      cursor.getLong(14)?.let { Instant.ofEpochMilli(it) }
    )
  }

  /**
   * Works like the number lookup but filters on label, which is compared as text.
   */
  override fun get_by_external_user_id_and_label(externalUserId: Long?, label: String?):
      Query<StoredPaymentMethod> =
      get_by_external_user_id_and_label(externalUserId, label) { _id, externalId, userId,
      externalUserId_, type, label_, name, number, password, reference, referenceRequired,
      destinationRequired, current, status, expiryDate ->
    StoredPaymentMethod(
      _id,
      externalId,
      userId,
      externalUserId_,
      type,
      label_,
      name,
      number,
      password,
      reference,
      referenceRequired,
      destinationRequired,
      current,
      status,
      expiryDate
    )
  }

  /**
   * Uses the same positional mapping. A null label matches only rows whose label is NULL, not rows
   * with any label.
   */
  override fun <T : Any> get_by_external_user_id_and_label(externalUserId: Long?, label: String?,
      mapper: (
    _id: Long,
    externalId: Long?,
    userId: Long?,
    externalUserId: Long?,
    type: String,
    label: String?,
    name: String?,
    number: Long?,
    password: String?,
    reference: String?,
    referenceRequired: Boolean,
    destinationRequired: Boolean,
    current: Boolean,
    status: StoredPaymentMethodStatus,
    expiryDate: Instant?
  ) -> T): Query<T> = Get_by_external_user_id_and_labelQuery(externalUserId, label) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1),
      cursor.getLong(2),
      cursor.getLong(3),
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10)!! == 1L,
      cursor.getLong(11)!! == 1L,
      cursor.getLong(12)!! == 1L,
      cursor.getString(13)!!.let { database.storedPaymentMethodAdapter.statusAdapter.decode(it) },
      cursor.getLong(14)?.let { Instant.ofEpochMilli(it) }
    )
  }

  /**
   * last_insert_rowid() reports the rowid of the latest successful insert on the connection the
   * driver uses, on any table. It is meaningful right after insert_payment_method on that same
   * connection.
   */
  override fun rowid(): Query<Long> = Query(-107063639, rowid, driver, "StoredPaymentMethod.sq",
      "rowid", """
  |SELECT last_insert_rowid()
  """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * changes() gives the number of rows changed by the latest INSERT, UPDATE or DELETE on the
   * connection. For example, it returns 3 after delete_for_user_except removes three rows.
   */
  override fun changes(): Query<Long> = Query(-457161737, changes, driver, "StoredPaymentMethod.sq",
      "changes", """
  |SELECT changes()
  """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Registers in the get_current_for_user list, so the writes above refresh it. userId stays
   * readable as a public property.
   */
  internal inner class Get_current_for_userQuery<out T : Any>(
    public val userId: Long?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(get_current_for_user, mapper) {
    /**
     * Builds the SQL on every execute because userId decides between IS and =. ORDER BY _id DESC
     * LIMIT 1 returns at most one row: if rows 4 and 9 both have current = 1, row 9 is returned.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT * FROM StoredPaymentMethod
    |WHERE current = 1 AND userId ${ if (userId == null) "IS" else "=" } ? ORDER BY _id DESC LIMIT 1
    """.trimMargin(), 1) {
          bindLong(1, userId)
        }

    /**
     * Labels the query with its .sq file and query name.
     */
    override fun toString(): String = "StoredPaymentMethod.sq:get_current_for_user"
  }

  internal inner class Get_for_userQuery<out T : Any>(
    public val userId: Long?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(get_for_user, mapper) {
    /**
     * Leaves out two type values by their literal text and returns rows of every other type. With
     * no ORDER BY, the rows come back in whatever order SQLite produces.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT * FROM StoredPaymentMethod
    |WHERE userId ${ if (userId == null) "IS" else "=" } ? AND type != 'OneTimeAccount' AND type != 'CreditCard'
    """.trimMargin(), 1) {
          bindLong(1, userId)
        }

    override fun toString(): String = "StoredPaymentMethod.sq:get_for_user"
  }

  internal inner class Get_by_idQuery<out T : Any>(
    public val _id: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(get_by_id, mapper) {
    /**
     * Unlike the other lookups, this one passes a fixed identifier, because _id is non-null and
     * the SQL never changes.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1569886194, """
    |SELECT * FROM StoredPaymentMethod
    |WHERE _id = ?
    """.trimMargin(), 1) {
          bindLong(1, _id)
        }

    override fun toString(): String = "StoredPaymentMethod.sq:get_by_id"
  }

  internal inner class Get_id_for_external_idQuery<out T : Any>(
    public val externalId: Long?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(get_id_for_external_id, mapper) {
    /**
     * Selects only _id, which matches the single-column mapper in get_id_for_external_id.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT _id FROM StoredPaymentMethod
    |WHERE externalId ${ if (externalId == null) "IS" else "=" } ?
    """.trimMargin(), 1) {
          bindLong(1, externalId)
        }

    override fun toString(): String = "StoredPaymentMethod.sq:get_id_for_external_id"
  }

  internal inner class Get_by_external_idQuery<out T : Any>(
    public val externalId: Long?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(get_by_external_id, mapper) {
    /**
     * A null externalId turns the filter into IS with a NULL bound, which can return several rows.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT * FROM StoredPaymentMethod
    |WHERE externalId ${ if (externalId == null) "IS" else "=" } ?
    """.trimMargin(), 1) {
          bindLong(1, externalId)
        }

    override fun toString(): String = "StoredPaymentMethod.sq:get_by_external_id"
  }

  internal inner class Get_by_external_user_id_and_numberQuery<out T : Any>(
    public val externalUserId: Long?,
    public val number: Long?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(get_by_external_user_id_and_number, mapper) {
    /**
     * Makes two separate IS-or-= choices. Values are bound in the order the placeholders appear:
     * externalUserId at 1, then number at 2.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT * FROM StoredPaymentMethod
    |WHERE externalUserId ${ if (externalUserId == null) "IS" else "=" } ? AND number ${ if (number == null) "IS" else "=" } ?
    """.trimMargin(), 2) {
          bindLong(1, externalUserId)
          bindLong(2, number)
        }

    override fun toString(): String = "StoredPaymentMethod.sq:get_by_external_user_id_and_number"
  }

  internal inner class Get_by_external_user_id_and_labelQuery<out T : Any>(
    public val externalUserId: Long?,
    public val label: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(get_by_external_user_id_and_label, mapper) {
    /**
     * label is bound as text at index 2. With a null label, the IS form matches only rows whose
     * label is NULL.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT * FROM StoredPaymentMethod
    |WHERE externalUserId ${ if (externalUserId == null) "IS" else "=" } ? AND label ${ if (label == null) "IS" else "=" } ?
    """.trimMargin(), 2) {
          bindLong(1, externalUserId)
          bindString(2, label)
        }

    override fun toString(): String = "StoredPaymentMethod.sq:get_by_external_user_id_and_label"
  }
}
