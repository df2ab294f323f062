package se.belberex.data.keystore

import java.security.KeyStore

object KeystoreModule {

    /**
     * The setting names another provider where "AndroidKeyStore" is absent (a JVM host).
     */
    @KeyStoreType
    fun provideKeystoreType(): String {
        return System.getProperty(KEY_STORE_TYPE_SETTING) ?: KEY_STORE_TYPE
    }

    fun provideKeystore(@KeyStoreType keystoreType: String): KeyStore {
        return KeyStore.getInstance(keystoreType).also {
            // The keystore must be loaded, here with no parameters, before entries are read.
            it.load(null)
        }
    }
}
