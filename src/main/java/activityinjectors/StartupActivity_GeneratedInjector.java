package activityinjectors;

import se.belberex.activities.StartupActivity;

/**
 * Injects the activity's fields; the component its Hilt base gets from its component manager implements it.
 */
public interface StartupActivity_GeneratedInjector {

    void injectStartupActivity(StartupActivity activity);

}
