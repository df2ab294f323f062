package bookinglistinjectors;

import se.belberex.bookinglist.ActiveBookingListFragment;
import se.belberex.bookinglist.BookingListParentFragment;
import se.belberex.bookinglist.HistoryBookingListFragment;

/**
 * Injects the fragment's fields; the component its Hilt base gets from its component manager implements it.
 */
public interface BookingListFragment_GeneratedInjector {

    void injectBookingListParentFragment(BookingListParentFragment fragment);

    /** The tabs' injections, under the names the fragment component implements for feature.ScreenInjector. */
    void injectUpcomingBookingsFragment(ActiveBookingListFragment fragment);

    void injectBookingHistoryFragment(HistoryBookingListFragment fragment);

}
