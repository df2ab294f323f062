/*
 * Helpers for the migration that rename old extra codes, convert old fares into StoredPrice, and
 * insert a character into a string.
 */
package se.belberex.data.database.migrations

import logging.Logger
import se.belberex.data.database.entity.StoredPrice
import se.belberex.data.database.entity.StoredPriceComponent

/**
 * The baggage codes return null because migrateFlightInfo already moved them into flightInfo; any
 * unlisted code is logged and also returns null, which mapNotNull then drops.
 */
internal fun String.asNewExtra(): String? {
    return when (this) {
        "BABY_SEAT" -> "BabySeat"
        "STATION_WAGON" -> "StationWagon"
        "BABY_SEAT_2" -> "BabySeat2"
        "LARGE_5" -> "Large5"
        "LARGE_6" -> "Large6"
        "LARGE_7" -> "Large7"
        "CHILD_SEAT_1" -> "ChildSeat1"
        "CHILD_SEAT_2" -> "ChildSeat2"
        "ANIMAL" -> "Animal"
        "NO_BAGGAGE" -> null
        "BAGGAGE" -> null
        else -> {
            Logger.warn("Unknown extra key could not be migrated: $this")
            null
        }
    }
}

/**
 * The old displayName becomes the new name, and the old name becomes type.
 */
private fun OldFareComponent.asStoredPriceComponent() = StoredPriceComponent(
    name = displayName,
    amount = amount.toDouble(),
    type = name,
)

internal fun OldFare.asStoredPrice() = StoredPrice(
    token = token,
    validUntil = validUntil,
    components = components.map { it.asStoredPriceComponent() },
    total = total.toDouble(),
    vat = vat.toDouble()
)

/**
 * For example, "5912345" with '.' at index 2 gives "59.12345".
 */
internal fun String.insertAtIndex(char: Char, index: Int) = StringBuilder(this)
    .insert(index, char)
    .toString()
