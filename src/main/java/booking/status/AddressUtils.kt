package booking.status

import se.belberex.entity.Address

/**
 * Checks if an address has property FIXED_PRICE_DEFAULT
 */
fun Address.hasFixedPriceProperty(): Boolean {
    // Exact, case-sensitive tag match; an address with no properties returns false.
    return this.addressProperties.any { it.tag == "FIXED_PRICE_DEFAULT" }
}
