package activityinjectors;

import se.belberex.activities.BelbeRexActivity;

/**
 * Injects the activity's fields; the component its Hilt base gets from its component manager implements it.
 */
public interface BelbeRexActivity_GeneratedInjector {

    void injectBelbeRexActivity(BelbeRexActivity activity);

}
