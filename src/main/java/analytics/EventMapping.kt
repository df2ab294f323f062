/*
 * Converts bookings and activation states into the fixed text labels and maps that event
 * constructors pass as params. eventParams gathers car type, payment, booking type, extras, price
 * type and message flags into one map. It adds value and currency only for a positive total, and
 * an arlanda key only when an address is a terminal. priceTypeParams gives just the price type.
 */
package analytics

import booking.status.ActivationState
import booking.status.PriceType
import se.belberex.entity.Booking
import se.belberex.entity.CarType
import se.belberex.entity.Extra
import se.belberex.entity.PayInCar
import se.belberex.entity.PaymentCard
import se.belberex.entity.PaymentMethod
import se.belberex.entity.TSABAccount
import util2.isArlandaTerminal

/**
 * Pickup is checked first, so a booking whose two addresses both pass isArlandaTerminal reports
 * "from".
 */
private fun Booking.arlandaDirection(): String? = when {
    pickupAddress.isArlandaTerminal() -> "from"
    destinationAddress.isArlandaTerminal() -> "to"
    else -> null
}

/**
 * Unlike eventParams, this keeps a missing price type as null instead of an empty string.
 */
fun Booking.priceTypeParams(): Map<String, Any?> = mapOf(
    "price_type" to price?.priceType?.priceTypeLabel(),
)

fun Booking.eventParams(): Map<String, Any?> {
    val types = buildMap {
        put("car_type", carType.carTypeLabel())
        put("payment_options", paymentMethod.paymentMethodLabel())
        put("type", bookingTypeLabel())
        put("attributes", extras.attributesLabel())
        put("price_type", price?.priceType?.priceTypeLabel().orEmpty())
        put("message", messageLabel())
        // A total of 250.0 adds value 250.0 and currency "SEK"; a missing price or a total of 0
        // adds neither key.
        bookingValue()?.let {
            put("value", it)
            put("currency", "SEK")
        }
        arlandaDirection()?.let {
            put("arlanda", it)
        }
    }
    return types
}

private fun List<Extra>.attributesLabel(): String {
    // Joined with ", " by default, so [Animal, BabySeat] gives "Pet, Child seat-1". An extra not
    // listed in extraName adds an empty item.
    return joinToString { extraName(it) }
}

private fun CarType.carTypeLabel(): String {
    return when (this) {
        CarType.Taxi -> "other"
        CarType.Large -> "large car"
        CarType.StationWagon -> "combi"
        CarType.Business -> "business"
    }
}

private fun extraName(extra: Extra): String = when (extra) {
    Extra.BabySeat -> "Child seat-1"
    Extra.BabySeat2 -> "Child seat-2"
    Extra.ChildSeat1 -> "Booster seat-1"
    Extra.ChildSeat2 -> "Booster seat-2"
    Extra.Animal -> "Pet"
    Extra.StationWagon -> "Station wagon"
    else -> ""
}

private fun PaymentMethod.paymentMethodLabel(): String {
    return when (this) {
        PayInCar -> "pay in car"
        is PaymentCard -> "card"
        is TSABAccount -> "account"
    }
}

private fun PriceType.priceTypeLabel(): String {
    return when (this) {
        PriceType.Fixed -> "fixed price"
        PriceType.Meter -> "taximeter"
    }
}

private fun Booking.bookingValue(): Double? {
    return price?.total?.takeIf { it > 0 }
}

private fun Booking.bookingTypeLabel(): String {
    return when {
        isPrebook -> "pre booked"
        else -> "immediately"
    }
}

private fun Booking.messageLabel(): String {
    return when {
        // A message made only of whitespace still counts as "yes".
        message.isNullOrEmpty() -> "no"
        else -> "yes"
    }
}

/**
 * A new user's states count as new, an existing user's as returning; any state not listed maps to
 * an empty string.
 */
fun ActivationState.userStateLabel(): String =
    when (this) {
        ActivationState.PhoneOtpCompleteNewUser, ActivationState.EmailAdded -> "new"
        ActivationState.PhoneOtpCompleteExistingDevice, ActivationState.EmailOtpInitiated -> "returning"
        else -> ""
    }
