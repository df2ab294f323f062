/*
 * Stores a list of strings as one comma-joined text value, and empty text decodes to an empty
 * list. An element that contains a comma comes back split: ["a,b"] is stored as "a,b" and decodes
 * to ["a", "b"].
 */
package se.belberex.data.database.adapters

import com.squareup.sqldelight.ColumnAdapter

object StringListColumnAdapter : ColumnAdapter<List<String>, String> {
    override fun decode(databaseValue: String): List<String> =
        if (databaseValue.isEmpty()) emptyList() else databaseValue.split(",")

    override fun encode(value: List<String>): String = value.joinToString(",")
}
