/*
 * Returns a fixed, fully qualified class name string for MarketingConsentViewModel.
 */
package app.marketingconsent;

public abstract class MarketingConsentViewModelName {

    public static String getViewModelClassName() {
        return "se.belberex.feature.marketingconsent.onboarding.MarketingConsentViewModel";
    }

}
