/*
 * Static access to the resource provider that ResourcesModule builds over a Context;
 * checkNotNullFromProvides throws if the module returns null.
 */
package resources;

import android.content.Context;

import dagger.internal.Preconditions;

public final class ResourcesModule_ProvideResourceProviderFactory {

    private ResourcesModule_ProvideResourceProviderFactory() {}

    public static ResourceProvider provideResourceProvider(Context context) {
        return Preconditions.checkNotNullFromProvides(ResourcesModule.INSTANCE.provideResourceProvider(context));
    }
}
