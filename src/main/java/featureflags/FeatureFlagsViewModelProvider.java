package featureflags;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class FeatureFlagsViewModelProvider implements Factory<String> {

    public static String viewModel() {
        // Passes the name through Preconditions.checkNotNullFromProvides and casts the result.
        return (String) Preconditions.checkNotNullFromProvides(FeatureFlagsViewModelName.viewModelClassName());
    }
}
