package sample

import se.belberex.entity.Booking

/**
 * Sample bookings for previews and the engineering screen.
 */
interface BookingSource {
    fun bookings(): Sequence<Booking>
}
