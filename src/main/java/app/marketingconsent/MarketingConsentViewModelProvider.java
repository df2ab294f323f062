package app.marketingconsent;

import inject.InstanceFactory;

import resolve.ClassResolver;

public abstract class MarketingConsentViewModelProvider implements InstanceFactory {

    /**
     * The cast throws ClassCastException if the resolver returns a non-String.
     */
    public static String provideViewModel() {
        return (String) ClassResolver.resolve(MarketingConsentViewModelName.getViewModelClassName());
    }

}
