/*
 * Supplies the key store type string by delegating straight to the module singleton, with a null
 * check. The factory holds no state, so create returns one shared instance.
 */
package se.belberex.data.keystore;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class KeystoreModule_ProvideKeystoreTypeFactory
        implements Provider {
    @Override
    public String get() {
        return provideKeystoreType();
    }

    public static KeystoreModule_ProvideKeystoreTypeFactory create() {
        return KeystoreModule_ProvideKeystoreTypeFactory.InstanceHolder.getInstance();
    }

    public static String provideKeystoreType() {
        return (String) Preconditions.checkNotNull(KeystoreModule.INSTANCE.provideKeystoreType());
    }

    /**
     * The holder defers building the shared factory until create first touches it; class
     * initialization makes that thread-safe.
     */
    private static final class InstanceHolder {
        private static final KeystoreModule_ProvideKeystoreTypeFactory INSTANCE = new KeystoreModule_ProvideKeystoreTypeFactory();

        static KeystoreModule_ProvideKeystoreTypeFactory getInstance() {
            return INSTANCE;
        }
    }
}
