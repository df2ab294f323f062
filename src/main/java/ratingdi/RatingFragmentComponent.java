package ratingdi;

import se.belberex.rating.RatingFragment;

/**
 * Injects the fragment's fields; the component its Hilt base gets from its component manager implements it.
 */
public interface RatingFragmentComponent {

    void injectFeedbackFragment(RatingFragment fragment);

}
