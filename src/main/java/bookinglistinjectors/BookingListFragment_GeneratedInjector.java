package bookinglistinjectors;

import se.belberex.bookinglist.BookingListParentFragment;

/**
 * Injects the fragment's fields; the component its Hilt base gets from its component manager implements it.
 */
public interface BookingListFragment_GeneratedInjector {

    void injectBookingListParentFragment(BookingListParentFragment fragment);

}
