package se.belberex.data.database.database

import sql.SqlStatement

internal class delete_payment_method1(
  private val externalId: Long?,
) : Function1<SqlStatement, Unit> {
  override fun invoke(statement: SqlStatement) {
    // Deletion is keyed on the external id, which may be null.
    statement.bindLong(index = 1, long = externalId)
  }
}
