/*
 * Stores a LocalDate as ISO year-month-day text and parses it back. Text in any other format makes
 * decode throw DateTimeParseException.
 */
package se.belberex.data.database.adapters

import com.squareup.sqldelight.ColumnAdapter

import java.time.LocalDate

object LocalDataAdapter: ColumnAdapter<LocalDate, String> {
    override fun decode(databaseValue: String): LocalDate = LocalDate.parse(databaseValue)

    override fun encode(value: LocalDate): String = value.toString()
}
