/*
 * Reads the stop list of a BookingState as pickup, intermediate stops and destination, and builds
 * a state from an existing Booking; the address lookups rest on the two index helpers.
 */
package booking

import booking.status.PriceType
import se.belberex.entity.Address
import se.belberex.entity.Booking
import util2.stopAddresses

fun BookingState.firstStopIndex(): Int {
    return 0
}

fun BookingState.requirePickupAddress(): Address {
    return requireNotNull(this.firstStopAddress()) { "Pickup address was null" }
}

fun BookingState.intermediateStops(): List<Address> {
    // With stops [A, B, C, D] this gives [B, C]; with one or two stops it is empty.
    return this.stopAddresses.drop(1).dropLast(1)
}

fun BookingViewModel.AddressResult.addressOf(): Address? {
    return (this as? BookingViewModel.AddressResult.Success)?.address
}

fun BookingState.lastStopIndex(): Int? {
    // An empty list gives -1, which lastStopAddress turns into null through getOrNull.
    val i: Int = stopAddresses.lastIndex
    // null when the only stop is the pickup
    return if (i == 0) null else i
}

fun BookingState.firstStopAddress(): Address? {
    return stopAddresses.getOrNull(firstStopIndex())
}

fun BookingState.lastStopAddress(): Address? {
    return lastStopIndex()?.let(stopAddresses::getOrNull)
}

/**
 * Fields not set here keep their BookingState defaults, and a booking without a price is read as
 * metered.
 */
fun Booking.fromBooking(): BookingState = BookingState(
    stopAddresses = stopAddresses(),
    isFlight = flightInfo != null,
    hasCheckedLuggage = flightInfo?.hasCheckedBaggage == true,
    flightNumber = flightInfo?.flightNumber,
    pickupTimestamp = dateTime,
    carType = carType,
    priceType = price?.priceType ?: PriceType.Meter,
    paymentMethod = paymentMethod,
    selectedExtras = extras.toSet(),
    messageToDriver = message,
    travelerName = passengerName ?: "",
    travelerPhone = passengerPhone ?: "",
    reference = reference
)
