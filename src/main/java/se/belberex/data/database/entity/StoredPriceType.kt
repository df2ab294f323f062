/*
 * Two pricing modes, Meter and Fixed, as a closed enum.
 */
package se.belberex.data.database.entity

enum class StoredPriceType {
    Meter,
    Fixed
}
