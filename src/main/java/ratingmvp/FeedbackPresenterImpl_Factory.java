/*
 * Builds a FeedbackPresenterImpl from its RatingSubmitter through one static call; this holder
 * cannot be instantiated.
 */
package ratingmvp;

import app.rating.RatingSubmitter;
import se.belberex.rating.mvp.FeedbackPresenterImpl;

public final class FeedbackPresenterImpl_Factory {

    private FeedbackPresenterImpl_Factory() {}

    public static FeedbackPresenterImpl newInstance(RatingSubmitter model) {
        return new FeedbackPresenterImpl(model);
    }
}
