/*
 * Binds the query's _id as parameter 1, the only value set before the by-id lookup runs.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class Get_by_idQueryExecute1(
  private val query: StoredPaymentMethodQueriesImpl.Get_by_idQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindLong(index = 1, long = query._id)
  }
}
