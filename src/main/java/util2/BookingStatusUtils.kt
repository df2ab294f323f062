/*
 * Derives the shown booking status: a known ETA turns CONFIRMED or SEARCHING_FOR_CAR into
 * DISPATCHED first; otherwise an unrequested CONFIRMED, or CONFIRMED_WITH_CHANGES, becomes
 * SEARCHING_FOR_CAR.
 */
package util2

import booking.status.BookingStatus
import java.time.Instant

fun BookingStatus.resolveStatus(eta: Instant?, carRequested: Boolean): BookingStatus = when {
    this in listOf(BookingStatus.CONFIRMED, BookingStatus.SEARCHING_FOR_CAR) && eta != null ->
        BookingStatus.DISPATCHED
    (this == BookingStatus.CONFIRMED && !carRequested) || this == BookingStatus.CONFIRMED_WITH_CHANGES ->
        BookingStatus.SEARCHING_FOR_CAR
    else -> this
}
