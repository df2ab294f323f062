package se.belberex.data.database.database

import sql.SqlStatement

internal class clear_current_for_user1(
  private val userId: Long?,
) : Function1<SqlStatement, Unit> {
  override fun invoke(statement: SqlStatement) {
    // A null userId is handed to bindLong unchanged.
    statement.bindLong(index = 1, long = userId)
  }
}
