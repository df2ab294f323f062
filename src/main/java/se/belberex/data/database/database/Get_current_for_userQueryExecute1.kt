package se.belberex.data.database.database

import sql.SqlStatement

internal class Get_current_for_userQueryExecute1(
  private val query: StoredPaymentMethodQueriesImpl.Get_current_for_userQuery,
) : Function1<SqlStatement, Unit> {
  override fun invoke(statement: SqlStatement) {
    // The user id fills the only placeholder; indices here start at 1.
    statement.bindLong(index = 1, long = query.userId)
  }
}
