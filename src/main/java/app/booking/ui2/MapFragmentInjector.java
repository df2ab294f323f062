/*
 * One method; HiltFragment.inject calls it with itself as BookingHostFragment.
 */
package app.booking.ui2;

public interface MapFragmentInjector {
   void injectBookingSheetFragment(BookingHostFragment fragment);
}
