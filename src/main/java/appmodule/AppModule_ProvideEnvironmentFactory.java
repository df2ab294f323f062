/*
 * Returns the Environment from the module's provideEnvironment, throwing NullPointerException when
 * it is null; no outside instances are possible.
 */
package appmodule;

import config.Environment;
import dagger.internal.Preconditions;

public final class AppModule_ProvideEnvironmentFactory {

    private AppModule_ProvideEnvironmentFactory() {}

    public static Environment provideEnvironment(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideEnvironment());
    }
}
