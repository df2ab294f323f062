package app.marketingconsent;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public abstract class MarketingConsentViewModelProvider implements Factory<String> {

    /**
     * The cast throws ClassCastException if the check returns a non-String.
     */
    public static String provideViewModel() {
        return (String) Preconditions.checkNotNullFromProvides(MarketingConsentViewModelName.getViewModelClassName());
    }

}
