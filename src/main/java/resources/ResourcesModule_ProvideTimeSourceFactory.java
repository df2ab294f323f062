/*
 * Each call builds a new scope on Dispatchers.Default; its SupervisorJob stops one failed child
 * from cancelling the others.
 */
package resources;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class ResourcesModule_ProvideTimeSourceFactory {

    private ResourcesModule_ProvideTimeSourceFactory() {}

    public static CoroutineScope provideTimeSource() {
        return Preconditions.checkNotNullFromProvides(ResourcesModule.INSTANCE.provideTimeSource());
    }
}
