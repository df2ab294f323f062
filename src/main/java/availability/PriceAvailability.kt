package availability

import java.time.Instant
import se.belberex.entity.Price

object PriceAvailability {
    /** A price without an expiry, or one not yet expired, can be booked. */
    fun isAvailable(price: Price): Boolean = price.validUntil?.isBefore(Instant.now()) != true
}
