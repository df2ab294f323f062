/*
 * Creates auth-token store objects for dependency injection from three providers: a key store, a
 * key store type string and an I/O coroutine dispatcher. create only wraps the providers and
 * fetches nothing. Each get reads every provider once and casts the results. It then passes them
 * to newInstance in the constructor's argument order.
 */
package se.belberex.data.keystore;

import javax.inject.Provider;

import java.security.KeyStore;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AuthTokenStore_Factory
        implements Provider {
    private final Provider keyStoreProvider;

    private final Provider keyStoreTypeProvider;

    private final Provider ioDispatcherProvider;

    @Override
    public AuthTokenStore get() {
        // The providers are untyped, so a provider yielding the wrong type throws
        // ClassCastException at this call.
        return newInstance((KeyStore) keyStoreProvider.get(), (String) keyStoreTypeProvider.get(),
                (CoroutineDispatcher) ioDispatcherProvider.get());
    }

    public AuthTokenStore_Factory(
            Provider keyStoreProvider,
            Provider keyStoreTypeProvider,
            Provider ioDispatcherProvider
    ) {
        this.keyStoreProvider = keyStoreProvider;
        this.keyStoreTypeProvider = keyStoreTypeProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static AuthTokenStore_Factory create(
            Provider keyStoreProvider,
            Provider keyStoreTypeProvider,
            Provider ioDispatcherProvider
    ) {
        return new AuthTokenStore_Factory(keyStoreProvider, keyStoreTypeProvider, ioDispatcherProvider);
    }

    public static AuthTokenStore newInstance(KeyStore keyStore, String keyStoreType, CoroutineDispatcher ioDispatcher) {
        return new AuthTokenStore(keyStore, keyStoreType, ioDispatcher);
    }
}
