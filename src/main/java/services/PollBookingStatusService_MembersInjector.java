/*
 * Holds a static setter that writes an Analytics instance into a PollBookingStatusService's
 * analytics field.
 */
package services;

import analytics.Analytics;
import se.belberex.services.PollBookingStatusService;

/**
 * Sets the injected fields of {@link PollBookingStatusService}.
 */
public final class PollBookingStatusService_MembersInjector {

    private PollBookingStatusService_MembersInjector() {}

    /**
     * A plain field write; the caller supplies the instance.
     */
    public static void injectAnalytics(PollBookingStatusService instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
