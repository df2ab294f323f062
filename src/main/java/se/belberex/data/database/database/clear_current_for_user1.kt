/*
 * Binds the nullable userId to parameter 1. A null is handed to bindLong unchanged.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class clear_current_for_user1(
  private val userId: Long?,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindLong(index = 1, long = userId)
  }
}
