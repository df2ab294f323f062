/*
 * Returns a fixed, fully qualified view model class name as a plain string.
 */
package featureflags;

public abstract class FeatureFlagsViewModelName {

    public static String viewModelClassName() {
        return "se.belberex.feature.featureflags.FeatureFlagsViewModel";
    }
}
