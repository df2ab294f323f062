/*
 * Turns one result row into a caller-chosen object by reading columns 0 to 14 in order, decoding
 * each, and passing all fifteen to the mapper. The mapper's return type decides what the row
 * becomes. Status and expiry date are decoded through adapters held by impl.database.
 */
package se.belberex.data.database.database

import java.time.Instant
import se.belberex.data.database.entity.StoredPaymentMethodStatus

import com.squareup.sqldelight.db.SqlCursor


/**
 * Columns 0, 4, 10, 11, 12 and 13 are read with !!, so a NULL in any of them throws. Every other
 * column may yield null.
 */
internal class get_by_external_id1(
  private val mapper: Function15<Long, Long?, Long?, Long?, String, String?, String?, Long?, String?, String?, Boolean, Boolean, Boolean, StoredPaymentMethodStatus, Instant?, Any>,
  private val impl: StoredPaymentMethodQueriesImpl,
) : Function1<SqlCursor, Any> {
  // Boolean columns are stored as 1/0.
  override fun invoke(cursor: SqlCursor): Any = mapper(
    cursor.getLong(index = 0)!!,
    cursor.getLong(index = 1),
    cursor.getLong(index = 2),
    cursor.getLong(index = 3),
    cursor.getString(index = 4)!!,
    cursor.getString(index = 5),
    cursor.getString(index = 6),
    cursor.getLong(index = 7),
    cursor.getString(index = 8),
    cursor.getString(index = 9),
    cursor.getLong(index = 10)!! == 1L,
    cursor.getLong(index = 11)!! == 1L,
    cursor.getLong(index = 12)!! == 1L,
    impl.database.storedPaymentMethodAdapter.statusAdapter.decode(cursor.getString(index = 13)!!),
    cursor.getLong(index = 14)?.let {
        // The expiry adapter runs only when column 14 holds a value, so a NULL gives a null
        // Instant. In the flag columns, a stored 2 would read as false.
        impl.database.storedPaymentMethodAdapter.expiryDateAdapter.decode(it) }
  )
}
