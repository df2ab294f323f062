/*
 * Turns the current cursor row into a T by reading fifteen columns by index, converting them, and
 * forwarding them in order to the mapper it was given. The status and expiry-date columns pass
 * through adapters found on the queries object's database, so these indexes must stay in line with
 * the query's column order.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.db.SqlCursor
import se.belberex.data.database.entity.StoredPaymentMethodStatus
import java.time.Instant

internal class ByIdCursorMapper<T : Any>(
    private val mapper: Function15<Long, Long?, Long?, Long?, String, String?, String?, Long?, String?, String?,
            Boolean, Boolean, Boolean, StoredPaymentMethodStatus, Instant?, T>,
    private val queries: StoredPaymentMethodQueriesImpl,
) : Function1<SqlCursor, T> {
    public override operator fun invoke(cursor: SqlCursor): T {
        // A null in column 0, 4 or 10 to 13 throws NullPointerException through the assertion.
        val id = cursor.getLong(0)!!
        val externalId = cursor.getLong(1)
        val userId = cursor.getLong(2)
        val externalUserId = cursor.getLong(3)
        val type = cursor.getString(4)!!
        val label = cursor.getString(5)
        val name = cursor.getString(6)
        val number = cursor.getLong(7)
        val password = cursor.getString(8)
        val reference = cursor.getString(9)
        // Only a stored 1 becomes true, and every other value becomes false.
        val referenceRequired = cursor.getLong(10)!! == 1L
        val destinationRequired = cursor.getLong(11)!! == 1L
        val current = cursor.getLong(12)!! == 1L
        val status = queries.database.storedPaymentMethodAdapter.statusAdapter.decode(cursor.getString(13)!!)
        // When the column is null, the adapter is skipped and null is passed on.
        val expiryDate = cursor.getLong(14)?.let { queries.database.storedPaymentMethodAdapter.expiryDateAdapter.decode(it) }
        return mapper.invoke(
            id,
            externalId,
            userId,
            externalUserId,
            type,
            label,
            name,
            number,
            password,
            reference,
            referenceRequired,
            destinationRequired,
            current,
            status,
            expiryDate,
        )
    }
}
