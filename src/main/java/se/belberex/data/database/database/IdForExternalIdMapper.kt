/*
 * Returns column 0 of the current row as a Long, and throws if that column is null.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.db.SqlCursor

internal object IdForExternalIdMapper : Function1<SqlCursor, Long> {
    public override operator fun invoke(cursor: SqlCursor): Long {
        val id = cursor.getLong(0)!!
        return id
    }
}
