package featureflags;

import feature.FeatureSet;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class FeatureFlagsDefaults {

    /**
     * Three toggles built once when the class loads, each passing false.
     */
    private static final List flags = CollectionsKt.p(new FeatureToggleItem(FeatureSet.Standard.INSTANCE, "Fake user", "Enable to use hardcoded userId/auth token", false, 8, null), new FeatureToggleItem(FeatureSet.Primary.INSTANCE, "Fake new user", "Allows user to proceed through signup immediately using any OTP code as if they were a new user", false, 8, null), new FeatureToggleItem(FeatureSet.Secondary.INSTANCE, "Fake returning user", "Allows user to proceed through signup immediately using any OTP code as if they were a returning user", false, 8, null));

    /**
     * Every call returns that same list instance.
     */
    public static final List getDefaultFlags() {
        return flags;
    }
}
