package booking2;

/**
 * Injects the fragment's fields; the fragment component implements it.
 */
public interface BookingInjector {

    void injectBookingFlowFragment(BookingFragment fragment);

}
