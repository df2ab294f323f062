package main

import app.presenter.PlaybackCallback
import app.presenter.PlaybackController
import se.belberex.entity.Booking

/** Presenter of the main screen (BelbeRexActivity): opens what its intents ask for. */
interface MainPresenter : PlaybackController {
    /** Shows the booking's details; [finished] marks a booking whose trip just ended. */
    fun openBooking(booking: Booking, finished: Boolean)

    fun rateTrip(booking: Booking)
}

interface MainView : PlaybackCallback {
    fun showBookingDetails(booking: Booking, finished: Boolean)

    fun showRating(booking: Booking)
}
