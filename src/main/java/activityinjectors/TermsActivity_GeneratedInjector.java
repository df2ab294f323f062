package activityinjectors;

import se.belberex.activities.TermsActivity;

/**
 * Injects the activity's fields; the component its Hilt base gets from its component manager implements it.
 */
public interface TermsActivity_GeneratedInjector {

    void injectTermsActivity(TermsActivity activity);

}
