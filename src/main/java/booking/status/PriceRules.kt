/*
 * Answers questions about AvailableServices by scanning priceTypesWithPaymentMethods and
 * taxiServices. Each single-price check needs the list to hold exactly one entry, of that price
 * type: defaultServices passes hasSingleFixedPrice, while emptyServices fails every
 * AvailableServices check.
 */
package booking.status

fun AvailableServices.hasFixedPriceType(): Boolean {
    return hasPriceType(PriceType.Fixed)
}

fun AvailableServices.hasSingleFixedPrice(): Boolean {
    return hasPriceType(PriceType.Fixed) && priceAndPaymentRules.priceTypesWithPaymentMethods.size == 1
}

fun AvailableServices.hasSingleMeterPrice(): Boolean {
    return hasPriceType(PriceType.Meter) && priceAndPaymentRules.priceTypesWithPaymentMethods.size == 1
}

private fun AvailableServices.hasPriceType(priceType: PriceType): Boolean {
    return priceAndPaymentRules.priceTypesWithPaymentMethods.any { it.priceType == priceType }
}

fun AvailableServices.hasTaxiOffers(): Boolean {
    return this.taxiServices.any { it is CarAvailability.TimedCarAvailability }
}

/**
 * Uses a non-null pickupTime as the test; no price field is read.
 */
fun CarAvailability.TimedCarAvailability.hasPrice(): Boolean {
    return this.pickupTime != null
}
