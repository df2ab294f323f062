/*
 * Lists the two price kinds, Meter and Fixed, by which the price rules are grouped.
 */
package booking.status

enum class PriceType {
    Meter, Fixed;

    companion object Factory {
        private val defaultPriceType: PriceType = PriceType.Fixed
    }
}
