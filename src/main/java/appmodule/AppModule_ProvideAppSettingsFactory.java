/*
 * Returns the module's ApiSettings from provideAppSettings, throwing NullPointerException when the
 * result is null.
 */
package appmodule;

import app.settings.ApiSettings;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppSettingsFactory {

    private AppModule_ProvideAppSettingsFactory() {}

    public static ApiSettings provideAppSettings(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideAppSettings());
    }
}
