package profiledi;

import se.belberex.profile.ProfileLandingFragment;

/**
 * Injects the fragment's fields; the component its Hilt base gets from its component manager implements it.
 */
public interface ProfileLandingFragmentComponent {

    void injectProfileFragment(ProfileLandingFragment fragment);

}
