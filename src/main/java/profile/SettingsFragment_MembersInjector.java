package profile;

import app.ui.fragment.AboutFragment;
import config.AppInfo;

/**
 * Sets the injected fields of {@link AboutFragment}.
 */
public final class SettingsFragment_MembersInjector {

    private SettingsFragment_MembersInjector() {}

    public static void injectAppInfo(AboutFragment instance, AppInfo appInfo) {
        instance.appInfo = appInfo;
    }
}
