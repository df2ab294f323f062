/*
 * Lists the lifecycle states a stored discount can be in.
 */
package se.belberex.data.database.entity

enum class StoredDiscountStatus {
    Active,
    InUse,
    Used,
    Expired
}
