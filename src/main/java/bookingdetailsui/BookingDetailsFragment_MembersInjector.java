/*
 * Static setters that each write one dependency straight into a field of BookingDetailsFragment.
 * The fragment lives in another package, so these fields must be public. None of the setters
 * checks for null, and calling one again replaces the earlier value, so the order of the calls
 * does not matter.
 */
package bookingdetailsui;

import analytics.Analytics;
import app.bookingdetails.BookingDetailsView;
import booking.BookingViewModel;
import feature.FeatureMatcher;
import se.belberex.bookingdetails.BookingDetailsFragment;

/**
 * Sets the injected fields of {@link BookingDetailsFragment}.
 */
public final class BookingDetailsFragment_MembersInjector {

    private BookingDetailsFragment_MembersInjector() {}

    public static void injectAnalytics(BookingDetailsFragment instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectFeatureMatcher(BookingDetailsFragment instance, FeatureMatcher featureMatcher) {
        instance.featureMatcher = featureMatcher;
    }

    public static void injectBookingStateHolder(BookingDetailsFragment instance, BookingViewModel bookingManager) {
        instance.bookingManager = bookingManager;
    }

    public static void injectPresenter(BookingDetailsFragment instance, BookingDetailsView presenter) {
        instance.presenter = presenter;
    }
}
