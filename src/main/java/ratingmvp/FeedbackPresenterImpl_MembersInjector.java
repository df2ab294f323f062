/*
 * Sets the analytics field of an already constructed FeedbackPresenterImpl; the RatingSubmitter
 * comes in through the constructor instead.
 */
package ratingmvp;

import analytics.Analytics;
import se.belberex.rating.mvp.FeedbackPresenterImpl;

/**
 * Sets the injected fields of {@link FeedbackPresenterImpl}.
 */
public final class FeedbackPresenterImpl_MembersInjector {

    private FeedbackPresenterImpl_MembersInjector() {}

    public static void injectAnalytics(FeedbackPresenterImpl instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
