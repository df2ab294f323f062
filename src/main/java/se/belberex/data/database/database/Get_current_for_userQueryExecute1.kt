/*
 * Binds the query's userId to parameter 1 before the current-for-user statement is executed, and
 * sets no other parameter.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class Get_current_for_userQueryExecute1(
  private val query: StoredPaymentMethodQueriesImpl.Get_current_for_userQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindLong(index = 1, long = query.userId)
  }
}
