/*
 * Assigns a RatingFragment's presenter field from outside, once the fragment exists; no other
 * field is set here.
 */
package ratingui;

import rating.FeedbackPresenter;
import se.belberex.rating.RatingFragment;

/**
 * Sets the injected fields of {@link RatingFragment}.
 */
public final class FeedbackFragment_MembersInjector {

    private FeedbackFragment_MembersInjector() {}

    public static void injectPresenter(RatingFragment instance, FeedbackPresenter presenter) {
        instance.presenter = presenter;
    }
}
