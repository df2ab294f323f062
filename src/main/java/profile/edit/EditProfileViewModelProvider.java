/*
 * Provides the edit profile view model class name string through a static method.
 */
package profile.edit;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class EditProfileViewModelProvider implements Factory<String> {

    public static String viewModel() {
        // checkNotNullFromProvides throws if given null, but the constant name is never null.
        return (String) Preconditions.checkNotNullFromProvides(EditProfileViewModelName.viewModelClassName());
    }
}
