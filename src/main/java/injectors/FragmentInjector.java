package injectors;

import se.belberex.bookingmap.options.BookingOptionsFragment;

/**
 * Injects the fragment's fields; the component its Hilt base gets from its component manager implements it.
 */
public interface FragmentInjector {

    void injectBookingOptionsFragment(BookingOptionsFragment fragment);

}
