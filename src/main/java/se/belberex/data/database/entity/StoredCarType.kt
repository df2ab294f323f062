/*
 * Lists the car categories used to identify per-type status.
 */
package se.belberex.data.database.entity

enum class StoredCarType {
    Taxi,
    Large,
    StationWagon,
    Premium,
    ElectricalMini,
    Business,
}
