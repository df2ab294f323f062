package se.belberex.data.database.database

import sql.SqlStatement

internal class Get_by_external_user_id_and_labelQueryExecute1(
  private val query: StoredPaymentMethodQueriesImpl.Get_by_external_user_id_and_labelQuery,
) : Function1<SqlStatement, Unit> {
  override fun invoke(statement: SqlStatement) {
    // Binding order must match the SQL: external user id first, then label.
    statement.bindLong(index = 1, long = query.externalUserId)
    statement.bindString(index = 2, string = query.label)
  }
}
