package featureflags;

import di.ClassResolver;

import keys.KeyProvider;

public abstract class FeatureFlagsViewModelProvider implements KeyProvider {

    public static String viewModel() {
        // Passes the name through ClassResolver.requireNonNull and casts the result.
        return (String) ClassResolver.requireNonNull(FeatureFlagsViewModelName.viewModelClassName());
    }
}
