/*
 * Fills the fifteen positional parameters of a prepared statement from the values captured at
 * construction, in a fixed order that must match the placeholders of the statement text. The
 * driver calls invoke with the statement before it runs. Booleans are bound as 0 or 1, and the
 * status and expiry values are encoded with the column adapters that DatabaseModule gives to the
 * database. The row id is bound last, at index 15.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

import java.time.Instant

import se.belberex.data.database.entity.StoredPaymentMethodStatus

// Binds the parameters of the update_payment_method statement.
internal class UpdatePaymentMethodBinder(
    private val externalId: Long?,
    private val userId: Long?,
    private val externalUserId: Long?,
    private val type: String,
    private val label: String,
    private val name: String,
    private val number: Long?,
    private val password: String,
    private val reference: String,
    private val referenceRequired: Boolean,
    private val destinationRequired: Boolean,
    private val current: Boolean,
    private val queries: StoredPaymentMethodQueriesImpl,
    private val status: StoredPaymentMethodStatus,
    private val expiryDate: Instant?,
    private val _id: Long,
) : (SqlPreparedStatement) -> Unit {
    /**
     * Each index is bound exactly once, and the order matters: inserting a value means renumbering
     * every later index to match the statement.
     */
    override fun invoke(execute: SqlPreparedStatement) {
        execute.bindLong(index = 1, long = externalId)
        execute.bindLong(index = 2, long = userId)
        execute.bindLong(index = 3, long = externalUserId)
        execute.bindString(index = 4, string = type)
        execute.bindString(index = 5, string = label)
        execute.bindString(index = 6, string = name)
        execute.bindLong(index = 7, long = number)
        execute.bindString(index = 8, string = password)
        execute.bindString(index = 9, string = reference)
        // SQLite has no boolean type, so true binds as 1L and false as 0L.
        execute.bindLong(index = 10, long = if (referenceRequired) 1L
            else 0L)
        execute.bindLong(index = 11, long = if (destinationRequired) 1L
            else 0L)
        execute.bindLong(index = 12, long = if (current) 1L else 0L)
        // The status is encoded with the same adapter the database reads this column with, so a
        // stored value decodes back to the same enum constant.
        execute.bindString(index = 13, string = queries.database.storedPaymentMethodAdapter.statusAdapter.encode(status))
        // A null expiry date binds SQL NULL without calling the adapter; a non-null Instant is
        // converted to a Long by the adapter.
        execute.bindLong(index = 14, long = expiryDate?.let { queries.database.storedPaymentMethodAdapter.expiryDateAdapter.encode(it) })
        execute.bindLong(index = 15, long = _id)
    }
}
