/*
 * Binds the nullable externalId to parameter 1 of the delete statement. A null is passed through
 * unchanged.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class delete_payment_method1(
  private val externalId: Long?,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindLong(index = 1, long = externalId)
  }
}
