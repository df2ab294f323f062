/*
 * Supplies the default feature flag list, built once when the class loads and returned as the same
 * list instance on every call.
 */
package featureflags;

import feature.FeatureSet;

import java.util.List;


import kotlin.collections.CollectionsKt;

public abstract class FeatureFlagsDefaults {

    /**
     * Three toggles, each tied to a different FeatureSet entry with a title and description, and
     * each off by default; order here is list order.
     */
    private static final List<FeatureFlagItem> flags = CollectionsKt.listOf(new FeatureToggle(FeatureSet.Standard.INSTANCE, "Fake user", "Enable to use hardcoded userId/auth token", false), new FeatureToggle(FeatureSet.Primary.INSTANCE, "Fake new user", "Allows user to proceed through signup immediately using any OTP code as if they were a new user", false), new FeatureToggle(FeatureSet.Secondary.INSTANCE, "Fake returning user", "Allows user to proceed through signup immediately using any OTP code as if they were a returning user", false));

    public static final List<FeatureFlagItem> getDefaultFlags() {
        return flags;
    }
}
