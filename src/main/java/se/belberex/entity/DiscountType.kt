/*
 * Names the two kinds of discount the code tells apart: Fixed and Unknown.
 */
package se.belberex.entity

enum class DiscountType {
    Fixed,
    Unknown,
}
