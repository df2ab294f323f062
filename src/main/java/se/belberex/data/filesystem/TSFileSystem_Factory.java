/*
 * Builds a file-system object on demand from two injected providers, one for app info and one for
 * an Android context. create only wraps the providers. Each get call pulls both values afresh and
 * passes them to newInstance, which calls the constructor directly.
 */
package se.belberex.data.filesystem;

import javax.inject.Provider;

import android.content.Context;

import config.AppInfo;

public final class TSFileSystem_Factory
        implements Provider {
    private final Provider appInfoProvider;

    private final Provider contextProvider;

    @Override
    public TSFileSystem get() {
        // The providers are untyped, so a provider yielding the wrong type fails here with
        // ClassCastException.
        return newInstance((AppInfo) appInfoProvider.get(), (Context) contextProvider.get());
    }

    public TSFileSystem_Factory(Provider appInfoProvider, Provider contextProvider) {
        this.appInfoProvider = appInfoProvider;
        this.contextProvider = contextProvider;
    }

    public static TSFileSystem_Factory create(Provider appInfoProvider, Provider contextProvider) {
        return new TSFileSystem_Factory(appInfoProvider, contextProvider);
    }

    public static TSFileSystem newInstance(AppInfo appInfo, Context context) {
        return new TSFileSystem(appInfo, context);
    }
}
