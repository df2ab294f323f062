/*
 * Serializable pairing of a flight number with its checked-baggage flag.
 */
package se.belberex.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiFlightInfo(
    val flightNumber: String,
    val checkedInBaggage: Boolean
)
