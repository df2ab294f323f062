package errors

import se.belberex.R
import se.belberex.common.exception.BookingException

/** The title and message texts of the dialog shown when a booking fails. */
fun toErrorResources(e: BookingException): Pair<Int, Int> = R.string.error_booking to R.string.booking_failed_message
