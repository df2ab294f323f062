/*
 * Binds the query's userId to parameter 1. This binder sets no other parameter on the statement.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class Get_for_userQueryExecute1(
  private val query: StoredPaymentMethodQueriesImpl.Get_for_userQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindLong(index = 1, long = query.userId)
  }
}
