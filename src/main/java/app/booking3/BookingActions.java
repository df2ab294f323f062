package app.booking3;

import kotlin.coroutines.Continuation;

import app.presenter.PlaybackController;

import se.belberex.entity.Booking;

public interface BookingActions extends PlaybackController {

    /**
     * Kotlin suspend form: returns the result or a suspension marker, then resumes the
     * continuation.
     */
    Object loadBookings(Continuation continuation);

    void showBooking(Booking booking);
}
