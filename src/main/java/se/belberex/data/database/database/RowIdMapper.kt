/*
 * Returns the Long in column 0 of the current row, and throws if it is null.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.db.SqlCursor

internal object RowIdMapper : Function1<SqlCursor, Long> {
    public override operator fun invoke(cursor: SqlCursor): Long {
        val rowid = cursor.getLong(0)!!
        return rowid
    }
}
