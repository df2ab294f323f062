package onboarding;

import se.belberex.onboarding.OnboardingActivity;

/**
 * Injects the activity's fields; the component its Hilt base gets from its component manager implements it.
 */
public interface OnboardingComponent {

    void injectOnboardingActivity(OnboardingActivity activity);

}
