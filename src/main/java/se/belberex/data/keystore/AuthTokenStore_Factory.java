package se.belberex.data.keystore;

import inject.ConfigSource;

import java.security.KeyStore;

import dispatch.Dispatcher;

public final class AuthTokenStore_Factory
        implements ConfigSource {
    private final ConfigSource keyStoreProvider;

    private final ConfigSource keyStoreTypeProvider;

    private final ConfigSource ioDispatcherProvider;

    /**
     * All three providers are read on every call and a new store is built each time. A provider
     * yielding the wrong type fails at the cast.
     */
    @Override
    public AuthTokenStore get() {
        return newInstance((KeyStore) keyStoreProvider.get(), (String) keyStoreTypeProvider.get(),
                (Dispatcher) ioDispatcherProvider.get());
    }

    public AuthTokenStore_Factory(
            ConfigSource keyStoreProvider,
            ConfigSource keyStoreTypeProvider,
            ConfigSource ioDispatcherProvider
    ) {
        this.keyStoreProvider = keyStoreProvider;
        this.keyStoreTypeProvider = keyStoreTypeProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static AuthTokenStore_Factory create(
            ConfigSource keyStoreProvider,
            ConfigSource keyStoreTypeProvider,
            ConfigSource ioDispatcherProvider
    ) {
        return new AuthTokenStore_Factory(keyStoreProvider, keyStoreTypeProvider, ioDispatcherProvider);
    }

    /**
     * Arguments go in this order: keystore, keystore type string, then the IO dispatcher, matching
     * get.
     */
    public static AuthTokenStore newInstance(KeyStore keyStore, String keyStoreType, Dispatcher ioDispatcher) {
        return new AuthTokenStore(keyStore, keyStoreType, ioDispatcher);
    }
}
