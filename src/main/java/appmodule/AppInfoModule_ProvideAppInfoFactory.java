/*
 * Returns AppModule.provideAppInfo's result, throwing NullPointerException if it is null; the
 * private constructor allows no outside instances.
 */
package appmodule;

import config.AppInfo;
import dagger.internal.Preconditions;

public final class AppInfoModule_ProvideAppInfoFactory {

    private AppInfoModule_ProvideAppInfoFactory() {}

    public static AppInfo provideAppInfo(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideAppInfo());
    }
}
