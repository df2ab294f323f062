package se.belberex.data.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class delete_for_user_except1(
  private val userId: Long?,
  private val _id: Collection<Long>,
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * Needs _id.size + 1 placeholders; three ids bind indices 1 to 4, and an empty _id binds only
   * the user id.
   */
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindLong(index = 1, long = userId)
    // The excluded ids follow the user id, starting at parameter 2.
    this._id.forEachIndexed { index, _idItem ->
      statement.bindLong(index = 2 + index, long = _idItem)
    }
  }
}
