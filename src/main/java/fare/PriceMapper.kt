package fare

import booking.status.exceedsLimit
import se.belberex.entity.Price

/** The full price is shown (struck through) only when a reduced price applies. */
object PriceMapper {
    fun fullPriceOf(price: Price?): Int? = price?.takeIf { it.exceedsLimit() }?.fullPrice?.toInt()
}
