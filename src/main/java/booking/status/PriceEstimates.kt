/*
 * Returns the price for the car type, or null if the estimate, its prices or the entry is missing.
 */
package booking.status

import se.belberex.entity.CarType
import se.belberex.entity.Price
import se.belberex.entity.PriceEstimate

fun PriceEstimate?.findPriceForCarType(carType: CarType): Price? {
    return this?.prices?.get(carType)
}
