/*
 * Reads one cursor row into a value of type T by reading fifteen columns by position, converting
 * them, and passing them in the same order to the supplied mapper. Status and expiry date are
 * decoded through adapters reached via the queries object's database, so the column positions here
 * must match the query's select list.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.db.SqlCursor
import se.belberex.data.database.entity.StoredPaymentMethodStatus
import java.time.Instant

internal class ByExternalUserIdAndNumberCursorMapper<T : Any>(
    private val mapper: Function15<Long, Long?, Long?, Long?, String, String?, String?, Long?, String?, String?,
            Boolean, Boolean, Boolean, StoredPaymentMethodStatus, Instant?, T>,
    private val queries: StoredPaymentMethodQueriesImpl,
) : Function1<SqlCursor, T> {
    public override operator fun invoke(cursor: SqlCursor): T {
        // Columns 0, 4 and 10 to 13 are asserted non-null, and a null there throws
        // NullPointerException.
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
        // Only a stored 1 reads as true, so 0, 2 or any other value gives false.
        val referenceRequired = cursor.getLong(10)!! == 1L
        val destinationRequired = cursor.getLong(11)!! == 1L
        val current = cursor.getLong(12)!! == 1L
        val status = queries.database.storedPaymentMethodAdapter.statusAdapter.decode(cursor.getString(13)!!)
        // A null column stays null and never reaches the adapter.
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
