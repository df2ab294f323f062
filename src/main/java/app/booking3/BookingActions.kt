/*
 * Presenter controls to load bookings, a suspend call, and fetch a booking's receipt.
 */
package app.booking3

import app.presenter.PlaybackController
import se.belberex.entity.Booking

interface BookingActions : PlaybackController {

    suspend fun loadBookings()

    fun fetchReceipt(booking: Booking)
}
