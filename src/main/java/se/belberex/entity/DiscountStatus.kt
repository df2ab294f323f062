/*
 * Lists the four states a discount can be in: Active, InUse, Used and Expired.
 */
package se.belberex.entity

enum class DiscountStatus {
    Active,
    InUse,
    Used,
    Expired,
}
