/*
 * Returns the dispatcher from provideMainDispatcher on the given module, throwing
 * NullPointerException when it is null; the class offers only this static method.
 */
package appmodule;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class AppModule_ProvideMainDispatcherFactory {

    private AppModule_ProvideMainDispatcherFactory() {}

    public static CoroutineDispatcher provideMainDispatcher(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideMainDispatcher());
    }
}
