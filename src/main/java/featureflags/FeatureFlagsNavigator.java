/*
 * Declares a single injection method that takes a FeatureFlagsActivity instance.
 */
package featureflags;

import se.belberex.feature.featureflags.FeatureFlagsActivity;

public interface FeatureFlagsNavigator {
    void injectFeatureFlagsActivity(FeatureFlagsActivity fragment);
}
