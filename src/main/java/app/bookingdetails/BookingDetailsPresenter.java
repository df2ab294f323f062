package app.bookingdetails;

import app.presenter.PresenterModel;

import flow.Flow;

import kotlin.coroutines.Continuation;

import se.belberex.entity.Booking;

/**
 * Methods ending in Continuation are Kotlin suspend functions; the Object return is the result or
 * the suspension marker.
 */
public interface BookingDetailsPresenter extends PresenterModel {

    String getBookingId();

    Flow observeBooking(long id);

    Object fetchVehicles(Continuation continuation);

    Object fetchVehicleLocation(long id, Continuation continuation);

    Object refreshBooking(Continuation continuation);

    Object checkBookingStatus(Continuation continuation);

    Object stopTracking(Continuation continuation);

    /**
     * The id is a boxed Long here, so it may be null, unlike the long ids elsewhere.
     */
    Object loadBooking(Long id, Continuation continuation);

    Object updateBooking(Booking booking, Continuation continuation);

    Object cancelBooking(String bookingId, long id, Continuation continuation);

    Object submitRating(Booking booking, String imei, Continuation continuation);

}
