/*
 * Static setters that write a ProfileLandingFragment's injected fields from outside the fragment;
 * each one takes the fragment and one value.
 */
package profile;

import config.AppInfo;
import feature.FeatureMatcher;
import se.belberex.profile.ProfileLandingFragment;

/**
 * Sets the injected fields of {@link ProfileLandingFragment}.
 */
public final class ProfileFragment_MembersInjector {

    private ProfileFragment_MembersInjector() {}

    /**
     * The FeatureMatcher is stored in the field named tracker.
     */
    public static void injectFeatureMatcher(ProfileLandingFragment instance, FeatureMatcher tracker) {
        instance.tracker = tracker;
    }

    public static void injectAppInfo(ProfileLandingFragment instance, AppInfo appInfo) {
        instance.appInfo = appInfo;
    }
}
