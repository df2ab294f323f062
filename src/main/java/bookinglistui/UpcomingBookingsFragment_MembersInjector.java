/*
 * Writes the BookingActions presenter into the public presenter field of
 * ActiveBookingListFragment; the private constructor keeps this class a holder of its static
 * setter.
 */
package bookinglistui;

import app.booking3.BookingActions;
import se.belberex.bookinglist.ActiveBookingListFragment;

/**
 * Sets the injected fields of {@link ActiveBookingListFragment}.
 */
public final class UpcomingBookingsFragment_MembersInjector {

    private UpcomingBookingsFragment_MembersInjector() {}

    public static void injectPresenter(ActiveBookingListFragment instance, BookingActions presenter) {
        instance.presenter = presenter;
    }
}
