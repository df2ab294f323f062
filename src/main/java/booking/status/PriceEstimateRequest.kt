/*
 * Asks for a price between two addresses, with an optional time.
 */
package booking.status

import java.time.Instant
import se.belberex.entity.Address

data class PriceEstimateRequest(
    val fromAddress: Address,
    val toAddress: Address,
    val atTime: Instant?
)
