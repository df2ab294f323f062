package se.belberex.data.keystore;

import inject.ConfigSource;

import resolver.ClassResolver;

import java.security.KeyStore;

public final class KeystoreModule_ProvideKeystoreFactory
        implements ConfigSource {
    private final ConfigSource keystoreTypeProvider;

    /**
     * Nothing is cached here, so every get calls the module again with the current type.
     */
    @Override
    public KeyStore get() {
        return provideKeystore((String) keystoreTypeProvider.get());
    }

    public KeystoreModule_ProvideKeystoreFactory(ConfigSource keystoreTypeProvider) {
        this.keystoreTypeProvider = keystoreTypeProvider;
    }

    public static KeystoreModule_ProvideKeystoreFactory create(ConfigSource keystoreTypeProvider) {
        return new KeystoreModule_ProvideKeystoreFactory(keystoreTypeProvider);
    }

    /**
     * The module's result goes through checkNotNull before the cast.
     */
    public static KeyStore provideKeystore(String keystoreType) {
        return (KeyStore) ClassResolver.checkNotNull(KeystoreModule.INSTANCE.provideKeystore(keystoreType));
    }
}
