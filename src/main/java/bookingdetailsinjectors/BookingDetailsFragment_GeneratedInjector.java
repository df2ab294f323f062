package bookingdetailsinjectors;

import se.belberex.bookingdetails.BookingDetailsFragment;

/**
 * Injects the fragment's fields; the component its Hilt base gets from its component manager implements it.
 */
public interface BookingDetailsFragment_GeneratedInjector {

    void injectBookingDetailsFragment(BookingDetailsFragment fragment);

}
