/*
 * Binds the external user id and the number, both as longs, into parameters 1 and 2 of the lookup
 * statement.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class Get_by_external_user_id_and_numberQueryExecute1(
  private val query: StoredPaymentMethodQueriesImpl.Get_by_external_user_id_and_numberQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindLong(index = 1, long = query.externalUserId)
    statement.bindLong(index = 2, long = query.number)
  }
}
