/*
 * Writes Analytics into a public field of BaseBookingListFragment; because the parameter is the
 * base type, this one setter serves any subclass.
 */
package bookinglistui;

import analytics.Analytics;
import se.belberex.bookinglist.BaseBookingListFragment;

/**
 * Sets the injected fields of {@link BaseBookingListFragment}.
 */
public final class BookingListFragment_MembersInjector {

    private BookingListFragment_MembersInjector() {}

    public static void injectAnalytics(BaseBookingListFragment instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
