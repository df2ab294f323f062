/*
 * Stores an Instant as whole epoch milliseconds in an INTEGER column, so finer precision is lost.
 * For example, 1.0005 seconds after the epoch is stored as 1000 and reads back as exactly one
 * second.
 */
package se.belberex.data.database.adapters

import com.squareup.sqldelight.ColumnAdapter

import java.time.Instant

object InstantColumnAdapter : ColumnAdapter<Instant, Long> {
    override fun decode(databaseValue: Long): Instant = Instant.ofEpochMilli(databaseValue)

    override fun encode(value: Instant): Long = value.toEpochMilli()
}
