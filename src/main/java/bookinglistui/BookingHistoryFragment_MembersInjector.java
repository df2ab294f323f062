/*
 * Writes the BookingActions presenter into the public presenter field of
 * HistoryBookingListFragment; the private constructor keeps this class a holder of its static
 * setter.
 */
package bookinglistui;

import app.booking3.BookingActions;
import se.belberex.bookinglist.HistoryBookingListFragment;

/**
 * Sets the injected fields of {@link HistoryBookingListFragment}.
 */
public final class BookingHistoryFragment_MembersInjector {

    private BookingHistoryFragment_MembersInjector() {}

    public static void injectPresenter(HistoryBookingListFragment instance, BookingActions presenter) {
        instance.presenter = presenter;
    }
}
