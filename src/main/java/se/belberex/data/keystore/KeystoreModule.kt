package se.belberex.data.keystore

import java.security.KeyStore

object KeystoreModule {

    @KeyStoreType
    fun provideKeystoreType(): String {
        return KEY_STORE_TYPE
    }

    fun provideKeystore(@KeyStoreType keystoreType: String): KeyStore {
        return KeyStore.getInstance(keystoreType).also {
            // The keystore must be loaded, here with no parameters, before entries are read.
            it.load(null)
        }
    }
}
