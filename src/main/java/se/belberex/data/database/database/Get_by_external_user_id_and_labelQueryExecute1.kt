/*
 * Fills both placeholders of the lookup by external user id and label, in the positions the
 * statement's SQL expects.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class Get_by_external_user_id_and_labelQueryExecute1(
  private val query: StoredPaymentMethodQueriesImpl.Get_by_external_user_id_and_labelQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindLong(index = 1, long = query.externalUserId)
    // The label must stay at index 2, after the user id bound at index 1.
    statement.bindString(index = 2, string = query.label)
  }
}
