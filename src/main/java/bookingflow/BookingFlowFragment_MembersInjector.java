/*
 * Static setters that write the BookingViewModel and Analytics straight into public fields of
 * BookingFragment. Each call overwrites its field, and no null check is done.
 */
package bookingflow;

import analytics.Analytics;
import booking.BookingViewModel;
import booking2.BookingFragment;

/**
 * Sets the injected fields of {@link BookingFragment}.
 */
public final class BookingFlowFragment_MembersInjector {

    private BookingFlowFragment_MembersInjector() {}

    public static void injectBookingStateHolder(BookingFragment instance, BookingViewModel bookingManager) {
        instance.bookingManager = bookingManager;
    }

    public static void injectAnalytics(BookingFragment instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
