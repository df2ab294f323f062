package profiledi;

import se.belberex.profile.ProfileLandingPageActivity;

/**
 * Injects the activity's fields; the component its Hilt base gets from its component manager implements it.
 */
public interface ProfileLandingPageComponent {

    void injectProfileLandingPageActivity(ProfileLandingPageActivity activity);

}
