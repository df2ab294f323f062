package ratingdi;

import se.belberex.rating.FeedbackActivity;

/**
 * Injects the activity's fields; the component its Hilt base gets from its component manager implements it.
 */
public interface FeedbackActivityComponent {

    void injectFeedbackActivity(FeedbackActivity activity);

}
