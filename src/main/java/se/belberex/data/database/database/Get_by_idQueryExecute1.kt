package se.belberex.data.database.database

import sql.SqlStatement

internal class Get_by_idQueryExecute1(
  private val query: StoredPaymentMethodQueriesImpl.Get_by_idQuery,
) : Function1<SqlStatement, Unit> {
  override fun invoke(statement: SqlStatement) {
    // Binds the row's _id to the single placeholder at index 1.
    statement.bindLong(index = 1, long = query._id)
  }
}
