package se.belberex.data.database.database

import sql.SqlStatement

internal class Get_id_for_external_idQueryExecute1(
  private val query: StoredPaymentMethodQueriesImpl.Get_id_for_external_idQuery,
) : Function1<SqlStatement, Unit> {
  override fun invoke(statement: SqlStatement) {
    // The lookup is keyed on the external id, bound at index 1.
    statement.bindLong(index = 1, long = query.externalId)
  }
}
