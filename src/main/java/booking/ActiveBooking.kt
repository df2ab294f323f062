package booking

import se.belberex.common.exception.PriceEstimateException
import se.belberex.entity.Booking

/**
 * Error side of the booking being edited: a booking that stands in the way and the last price
 * estimate error.
 */
data class ActiveBooking(
    val booking: Booking? = null,
    val priceError: PriceEstimateException? = null
)
