/*
 * Binds the query's externalId as parameter 1, the only value this lookup statement needs before
 * it runs.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class Get_by_external_idQueryExecute1(
  private val query: StoredPaymentMethodQueriesImpl.Get_by_external_idQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindLong(index = 1, long = query.externalId)
  }
}
