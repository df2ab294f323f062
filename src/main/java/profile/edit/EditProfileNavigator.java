/*
 * Declares a single injection method for EditProfileActivity.
 */
package profile.edit;

import se.belberex.profile.edit.profile.EditProfileActivity;

public interface EditProfileNavigator {
    void injectEditProfileActivity(EditProfileActivity fragment);
}
