/*
 * Supplies a KeyStore by reading the type string from its provider on each get and delegating to
 * the module singleton's provideKeystore.
 */
package se.belberex.data.keystore;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import java.security.KeyStore;

public final class KeystoreModule_ProvideKeystoreFactory
        implements Provider {
    private final Provider keystoreTypeProvider;

    @Override
    public KeyStore get() {
        return provideKeystore((String) keystoreTypeProvider.get());
    }

    public KeystoreModule_ProvideKeystoreFactory(Provider keystoreTypeProvider) {
        this.keystoreTypeProvider = keystoreTypeProvider;
    }

    public static KeystoreModule_ProvideKeystoreFactory create(Provider keystoreTypeProvider) {
        return new KeystoreModule_ProvideKeystoreFactory(keystoreTypeProvider);
    }

    public static KeyStore provideKeystore(String keystoreType) {
        // Preconditions.checkNotNull throws NullPointerException if the module returns null, so
        // this factory never hands out a null key store.
        return (KeyStore) Preconditions.checkNotNull(KeystoreModule.INSTANCE.provideKeystore(keystoreType));
    }
}
