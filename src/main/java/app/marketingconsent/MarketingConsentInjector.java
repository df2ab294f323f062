/*
 * Declares a single injection entry point that takes a MarketingConsentActivity instance.
 */
package app.marketingconsent;

import se.belberex.feature.marketingconsent.onboarding.MarketingConsentActivity;

public interface MarketingConsentInjector {

    void injectMarketingConsentActivity(MarketingConsentActivity activity);

}
