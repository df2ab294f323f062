package se.belberex.data.database.database

import sql.SqlStatement

/**
 * Binds the external id to the query's only placeholder, index 1.
 */
internal class Get_by_external_idQueryExecute1(
  private val query: StoredPaymentMethodQueriesImpl.Get_by_external_idQuery,
) : Function1<SqlStatement, Unit> {
  override fun invoke(statement: SqlStatement) {
    statement.bindLong(index = 1, long = query.externalId)
  }
}
