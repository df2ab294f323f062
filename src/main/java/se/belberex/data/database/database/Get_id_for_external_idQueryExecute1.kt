/*
 * Binds the query's externalId into parameter 1 for the statement that looks up an id by external
 * id.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class Get_id_for_external_idQueryExecute1(
  private val query: StoredPaymentMethodQueriesImpl.Get_id_for_external_idQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindLong(index = 1, long = query.externalId)
  }
}
