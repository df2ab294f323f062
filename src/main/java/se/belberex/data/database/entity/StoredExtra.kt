/*
 * Enumerates eleven named extras as a closed set of stored values.
 */
package se.belberex.data.database.entity

enum class StoredExtra {
    BabySeat,
    BabySeat2,
    ChildSeat1,
    ChildSeat2,
    Animal,
    StationWagon,
    Large5,
    Large6,
    Large7,
    Baggage,
    NoBaggage
}
