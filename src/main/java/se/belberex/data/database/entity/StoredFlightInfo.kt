/*
 * Holds a flight number and a checked-baggage flag as immutable data.
 */
package se.belberex.data.database.entity

data class StoredFlightInfo(
    val flightNumber: String,
    val hasCheckedBaggage: Boolean
)
