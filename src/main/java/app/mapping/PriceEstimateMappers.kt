/*
 * Turns a price estimate response into a domain PriceEstimate holding one Price per car type. Each
 * estimated price is converted with the response's shared token and validity. Its price components
 * are filtered down to the types the domain knows, and its discounts are mapped one to one. The
 * taxi price is then copied to a station wagon entry, and the estimate is marked available, with
 * instant timestamps and mapped addresses.
 */
package app.mapping

import booking.status.PriceType
import api.response.ApiPriceEstimateResponse
import remote.entity.ApiDiscountComponent
import remote.entity.ApiEstimatedPrice
import se.belberex.data.api.entity.ApiPriceComponent
import se.belberex.entity.CarType
import se.belberex.entity.DiscountComponent
import se.belberex.entity.Price
import se.belberex.entity.PriceComponent
import se.belberex.entity.PriceEstimate
import datetime.ApiDateTime
import datetime.toInstant

/**
 * Builds the domain discount field by field, passing the type through toDiscountType.
 */
fun ApiDiscountComponent.toDiscountComponent(): DiscountComponent? =
    DiscountComponent(
        name = name,
        code = code,
        amount = amount,
        type = type.toDiscountType()
    )

/**
 * One-to-one, including UNKNOWN, with no else, so a new API discount type fails to compile here.
 */
fun ApiDiscountComponent.Type.toDiscountType(): DiscountComponent.DiscountType =
    when (this) {
        ApiDiscountComponent.Type.VOUCHER -> DiscountComponent.DiscountType.VOUCHER
        ApiDiscountComponent.Type.CAMPAIGN -> DiscountComponent.DiscountType.CAMPAIGN
        ApiDiscountComponent.Type.COMPANY_DISCOUNT -> DiscountComponent.DiscountType.COMPANY_DISCOUNT
        ApiDiscountComponent.Type.REDUCED_PRICE -> DiscountComponent.DiscountType.REDUCED_PRICE
        ApiDiscountComponent.Type.UNKNOWN -> DiscountComponent.DiscountType.UNKNOWN
    }

/**
 * mapNotNull drops any entry whose conversion yields null.
 */
private fun List<ApiDiscountComponent>.toDiscountComponents(): List<DiscountComponent> =
    mapNotNull { it.toDiscountComponent() }

/**
 * A null pair gives an empty map, so adding it to the estimate's map changes nothing when there is
 * no taxi price.
 */
private fun Pair<CarType, Price>?.toSingletonMap(): Map<CarType, Price> =
    this?.let { mapOf(it) } ?: emptyMap()

/**
 * Every estimated price is Fixed, and all car types share the response's token and validUntil.
 * Both totals take finalPrice. discount uses only the first discount: discounts of 20.0 and 10.0
 * give 20.0, and no discounts give 0.0.
 */
private fun ApiEstimatedPrice.toPrice(priceToken: String, validUntil: ApiDateTime?): Price =
    Price(
        token = priceToken,
        validUntil = validUntil?.toInstant(),
        priceType = PriceType.Fixed,
        priceComponents = priceComponents.toPriceComponents(),
        discountComponents = discountComponents?.toDiscountComponents(),
        total = finalPrice,
        vat = vat,
        fullPrice = fullPrice,
        totalWithFees = finalPrice,
        discount = discountComponents?.firstOrNull()?.amount ?: 0.0
    )

/**
 * Returns null when the type has no domain counterpart, and toPriceComponents then drops the
 * component. A missing name becomes an empty string.
 */
fun ApiPriceComponent.toPriceComponent(): PriceComponent? =
    type.toPriceComponentType()?.let { componentType ->
        PriceComponent(
            name = name ?: "",
            amount = amount,
            type = componentType
        )
    }

/**
 * Only the nine listed types map. Every other API type returns null, which removes that component
 * from the price.
 */
fun ApiPriceComponent.Type.toPriceComponentType(): PriceComponent.PriceComponentType? =
    when (this) {
        ApiPriceComponent.Type.FIXED_PRICE -> PriceComponent.PriceComponentType.FIXED_PRICE
        ApiPriceComponent.Type.METER_PRICE -> PriceComponent.PriceComponentType.METER_PRICE
        ApiPriceComponent.Type.BASE_PRICE -> PriceComponent.PriceComponentType.BASE_PRICE
        ApiPriceComponent.Type.FIXED_PRICE_VAT -> PriceComponent.PriceComponentType.FIXED_PRICE_VAT
        ApiPriceComponent.Type.ENVIRONMENTAL_FEE -> PriceComponent.PriceComponentType.ENVIRONMENTAL_FEE
        ApiPriceComponent.Type.TERMINAL_FEE -> PriceComponent.PriceComponentType.TERMINAL_FEE
        ApiPriceComponent.Type.TIP -> PriceComponent.PriceComponentType.TIP
        ApiPriceComponent.Type.FIXED_ADDITIONAL_FEE -> PriceComponent.PriceComponentType.FIXED_ADDITIONAL_FEE
        ApiPriceComponent.Type.WAITING_FEE -> PriceComponent.PriceComponentType.WAITING_FEE
        else -> null
    }

fun List<ApiPriceComponent>.toPriceComponents(): List<PriceComponent> =
    mapNotNull { it.toPriceComponent() }

fun ApiPriceEstimateResponse.toPriceEstimate(): PriceEstimate {
    // toMap keeps the last price when two prices map to the same car type, while the station wagon
    // copy uses the first taxi price. The copy is added with +, so it replaces any station wagon
    // price the response already had. For example, a Taxi price of 300.0 gives both Taxi and
    // StationWagon 300.0, and with no Taxi price no StationWagon entry is added.
    val map = prices.map { it.serviceType.toCarType() to it.toPrice(priceToken, validUntil) }
        .toMap()
    // Station wagons are offered at the taxi price
    val cartypes = map + prices.firstOrNull { it.serviceType.toCarType() == CarType.Taxi }
        ?.let { CarType.StationWagon to it.toPrice(priceToken, validUntil) }
        .toSingletonMap()
    // The status is always Available, whatever the prices map holds, even when it is empty.
    return PriceEstimate(
        status = PriceEstimate.EstimateStatus.Available,
        prices = cartypes,
        pickupTimestamp = pickUpTimeStamp.toInstant(),
        pickupAddress = originLocation.estimateLocationToAddress(),
        destinationAddress = destinationLocation.estimateLocationToAddress()
    )
}

/**
 * FIXED maps to Fixed and TAXIMETER to Meter.
 */
fun remote.entity.PriceType.toPriceKind(): PriceType = when (this) {
    remote.entity.PriceType.FIXED -> PriceType.Fixed
    remote.entity.PriceType.TAXIMETER -> PriceType.Meter
}
