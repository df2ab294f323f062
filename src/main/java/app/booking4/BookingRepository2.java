/*
 * Booking data access where single bookings are read, saved, rated and deleted by direct calls,
 * while the observe methods return raw Flow streams selected by a list of ids, by a BookingStatus,
 * or for one id.
 */
package app.booking4;

import java.util.List;

import booking.status.BookingStatus;

import stream.Flow;

import se.belberex.entity.Booking;
import se.belberex.entity.Rating;

public interface BookingRepository2 {

    Flow observeBookingsById(List ids);

    Booking getBooking(long id);

    void rateBooking(long id, Rating rating);

    Booking saveBooking(Booking booking);

    void deleteBooking(long id);

    Flow observeBookingFilter(BookingStatus status);

    Flow observeBooking(long id);

    Flow observeCancelledBookings(List ids);

    Flow observeUpcomingBookings(List ids);
}
