/*
 * Describes one discount part by amount and type, with an optional name.
 */
package se.belberex.data.database.entity

data class StoredDiscountComponent(
    val name: String? = null,
    val amount: Double,
    val type: String,
)
