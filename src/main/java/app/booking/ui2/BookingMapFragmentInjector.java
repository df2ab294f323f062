/*
 * Declares one method that takes a BookingMapFragment instance to inject.
 */
package app.booking.ui2;

import se.belberex.bookingmap.BookingMapFragment;

public interface BookingMapFragmentInjector {
   void injectBookingMapFragment(BookingMapFragment fragment);
}
