/*
 * Reads column 0 of the cursor as a long. A NULL there throws.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.db.SqlCursor

internal val changes: Function1<SqlCursor, Long> = { cursor -> cursor.getLong(index = 0)!! }
