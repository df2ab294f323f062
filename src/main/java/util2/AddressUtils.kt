/*
 * Extension helpers for addresses: tag-based property lookups, house-number and airport checks,
 * straight-line distance from a Position converted to an Android Location, and ordering or merging
 * of stop lists. The tag strings compared here are exact, case-sensitive matches.
 */
package util2

import android.location.Location
import booking.status.Location as Location2
import se.belberex.entity.Address
import se.belberex.entity.AddressProperty
import se.belberex.entity.Position
import java.util.Locale

fun Position.toLocation() = Location("LocationUtil").also {
    it.latitude = latitude
    it.longitude = longitude
}

fun Address.redirectProperties() = addressProperties.filter { it.tag == "REDIRECT" }

/**
 * Location.distanceBetween writes the distance in meters into results[0]; a missing position
 * yields 0f, the same value as a zero distance.
 */
fun Address.distanceMeters(latitude: Double, longitude: Double): Float {
    return position?.let { pos ->
        val position1 = pos.toLocation()

        val results = FloatArray(1)
        Location.distanceBetween(position1.latitude, position1.longitude, latitude, longitude, results)
        results.first()
    } ?: 0f
}

/**
 * Keeps the first address only if it has DEPARTURE_INFO or REDIRECT properties, and later ones
 * only if they have REDIRECT; e.g. [A(DEPARTURE_INFO), B(REDIRECT), C(none)] gives [A, B], and
 * without A's property it gives [B].
 */
fun List<Address>.mergeAddresses(): List<Address> {
    if (isEmpty()) return emptyList()
    val originAddress = first().takeUnless { it.departureOrRedirectProperties().isEmpty() }
    val allExtraAddresses = drop(1).filter { it.redirectProperties().isNotEmpty() }
    return listOf(originAddress).filterNotNull() + allExtraAddresses
}

fun Address?.firstPropertyValue(): String? {
    return this?.addressProperties
        ?.filter { it.isKnownTag }
        ?.takeIf { it.isNotEmpty() }
        ?.firstOrNull()
        ?.message
}

fun Address.findProperty(tag: String): AddressProperty? =
    addressProperties.firstOrNull { it.tag == tag }

/**
 * Only the address's number is trimmed; the argument is compared as given, and a null number gives
 * false.
 */
fun Address?.matchesNumber(number: String): Boolean {
    val address = this ?: return false
    // Surrounding whitespace and letter case in the address's number are ignored.
    return address.number?.trim()?.equals(number, true) ?: false
}

fun Address.hasProperty(tag: String): Boolean = addressProperties.any { it.tag == tag }

fun Address.hasNoIntermediateStop(): Boolean = addressProperties.none { it.tag == "NO_INTERMEDIATE_STOP" }

fun Address?.isArlandaTerminal(): Boolean {
    val address = this ?: return false
    return address.addressText?.lowercase(Locale.getDefault())?.startsWith("arlanda terminal") ?: false
}

fun Address?.hasFlightNumber(): Boolean = this?.hasProperty("FLIGHT_NBR") == true

fun Address?.isAirport(): Boolean = this?.locationTypes?.any { it.key == "AIRPORT" } ?: false

fun Address.isSimpleBooking(): Boolean = street != null && number == null && !hasNoAddressOrStreetType()

fun Address.departureOrRedirectProperties() = addressProperties.filter { it.tag in listOf("DEPARTURE_INFO", "REDIRECT") }

/**
 * The selector is negated, so names containing "Arlanda Terminal" (case-sensitive here, unlike
 * isArlandaTerminal) sort first because false comes before true; sortedWith is stable, so the rest
 * keep their order.
 */
fun List<Location2>.sortArlandaFirst(): List<Location2> = sortedWith(kotlin.Comparator { a, b ->
    compareValues(
        !a.address.nameWithoutCity.contains("Arlanda Terminal"),
        !b.address.nameWithoutCity.contains("Arlanda Terminal")
    )
})
