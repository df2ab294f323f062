package profile.edit;

import di.ClassResolver;

import keys.KeyProvider;

public abstract class EditProfileViewModelProvider implements KeyProvider {

    public static String viewModel() {
        // Passes the name through ClassResolver.requireNonNull and casts the result.
        return (String) ClassResolver.requireNonNull(EditProfileViewModelName.viewModelClassName());
    }
}
