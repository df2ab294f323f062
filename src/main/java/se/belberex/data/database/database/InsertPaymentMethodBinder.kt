/*
 * Holds the values for one insert and, when invoked with a prepared statement, binds them to
 * parameters 1 through 14 in a fixed order. Unlike the cursor mappers' column 0, no id is bound.
 * Booleans are stored as 1 or 0, and status and expiry date are encoded through adapters reached
 * via queries.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement
import se.belberex.data.database.entity.StoredPaymentMethodStatus
import java.time.Instant

internal class InsertPaymentMethodBinder(
    private val externalId: Long?,
    private val userId: Long?,
    private val externalUserId: Long?,
    private val type: String,
    private val label: String?,
    private val name: String?,
    private val number: Long?,
    private val password: String?,
    private val reference: String?,
    private val referenceRequired: Boolean,
    private val destinationRequired: Boolean,
    private val current: Boolean,
    private val queries: StoredPaymentMethodQueriesImpl,
    private val status: StoredPaymentMethodStatus,
    private val expiryDate: Instant?,
) : Function1<SqlPreparedStatement, Unit> {
    /**
     * The indexes start at 1 and must follow the placeholder order of the insert statement.
     */
    public override operator fun invoke(statement: SqlPreparedStatement) {
        statement.bindLong(1, externalId)
        statement.bindLong(2, userId)
        statement.bindLong(3, externalUserId)
        statement.bindString(4, type)
        statement.bindString(5, label)
        statement.bindString(6, name)
        statement.bindLong(7, number)
        statement.bindString(8, password)
        statement.bindString(9, reference)
        // True binds 1 and false binds 0, which the cursor mappers read back by comparing with 1.
        statement.bindLong(10, if (referenceRequired) 1L else 0L)
        statement.bindLong(11, if (destinationRequired) 1L else 0L)
        statement.bindLong(12, if (current) 1L else 0L)
        statement.bindString(13, queries.database.storedPaymentMethodAdapter.statusAdapter.encode(status))
        // A null expiry date skips the adapter, so null is passed to bindLong.
        statement.bindLong(14, expiryDate?.let { queries.database.storedPaymentMethodAdapter.expiryDateAdapter.encode(it) })
    }
}
