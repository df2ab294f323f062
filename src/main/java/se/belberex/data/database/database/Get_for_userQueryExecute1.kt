package se.belberex.data.database.database

import sql.SqlStatement

internal class Get_for_userQueryExecute1(
  private val query: StoredPaymentMethodQueriesImpl.Get_for_userQuery,
) : Function1<SqlStatement, Unit> {
  override fun invoke(statement: SqlStatement) {
    // One placeholder only, so the user id binds to index 1.
    statement.bindLong(index = 1, long = query.userId)
  }
}
