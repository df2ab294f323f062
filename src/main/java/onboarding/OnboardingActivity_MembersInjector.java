/*
 * A static setter writes the user data repository into the activity's field. The private
 * constructor keeps the class from being instantiated.
 */
package onboarding;

import app.booking4.UserDataRepository;
import se.belberex.onboarding.OnboardingActivity;

/**
 * Sets the injected fields of {@link OnboardingActivity}.
 */
public final class OnboardingActivity_MembersInjector {

    private OnboardingActivity_MembersInjector() {}

    public static void injectUserDataRepository(OnboardingActivity instance, UserDataRepository userDataRepository) {
        instance.userDataRepository = userDataRepository;
    }
}
