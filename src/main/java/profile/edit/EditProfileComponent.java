/*
 * Declares a single injection method for EditProfileFragment.
 */
package profile.edit;

import se.belberex.profile.edit.profile.EditProfileFragment;

public interface EditProfileComponent {
    void injectEditProfileFragment(EditProfileFragment fragment);
}
