/*
 * Lists the discount kinds; the database maps this enum through MigrationSafeEnumColumnAdapter.
 */
package se.belberex.data.database.entity

// -------------------------------------------------------------------------
// Discounts
// -------------------------------------------------------------------------
enum class StoredDiscountType {
    Fixed,
    Unknown
}
