/*
 * One named price line with an amount and a free-text type string.
 */
package se.belberex.data.database.entity

data class StoredPriceComponent(
    val name: String,
    val amount: Double,
    val `type`: String
)
