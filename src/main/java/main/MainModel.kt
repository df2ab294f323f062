package main

import app.presenter.PresenterModel
import se.belberex.entity.Booking

interface MainModel : PresenterModel {
    /** The stored copy of the booking, fetched from the server when it is not stored. */
    suspend fun getBooking(bookingId: Long): Booking?
}
