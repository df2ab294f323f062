/*
 * Returns a fixed, fully qualified view model class name as a plain string.
 */
package profile.edit;

public abstract class EditProfileViewModelName {

    public static String viewModelClassName() {
        return "se.belberex.profile.edit.profile.EditProfileViewModel";
    }
}
