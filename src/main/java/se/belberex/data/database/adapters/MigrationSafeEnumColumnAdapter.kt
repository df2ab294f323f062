package se.belberex.data.database.adapters

import com.squareup.sqldelight.ColumnAdapter

/**
 * Like the sqldelight enum column adapter but matches stored values ignoring case and underscores
 */
class MigrationSafeEnumColumnAdapter<T : Enum<T>>(
    private val enumValues: Array<T>
) : ColumnAdapter<T, String> {
    /**
     * Throws NoSuchElementException when nothing matches. "credit_card", "CreditCard" and
     * "CREDITCARD" all match CREDIT_CARD.
     */
    override fun decode(databaseValue: String): T = enumValues.first { entry ->
        stripFormatting(entry.name) == stripFormatting(databaseValue)
    }

    /**
     * Writes the exact constant name.
     */
    override fun encode(value: T): String = value.name

    private fun stripFormatting(str: String) = str.lowercase().replace("_", "")
}
