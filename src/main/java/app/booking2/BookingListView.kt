/*
 * View callbacks for upcoming counts, rejected bookings, required updates and continuing;
 * BookingListContract adds nothing to PlaybackController.
 */
package app.booking2

import app.presenter.PlaybackCallback
import app.presenter.PlaybackController
import se.belberex.entity.Booking

interface BookingListView : PlaybackCallback {
    fun showUpcomingCount(count: Int)
    fun showRejectedBooking(booking: Booking)
    fun showUpdateRequired()
    fun awaitContinue()
}

interface BookingListContract : PlaybackController
