/*
 * Checks that AuthTokenStore signs RS256 JSON web tokens with a device key and forgets them on
 * clear, with TestKeyStoreProvider supplying the key store. The provider registers a
 * KeyPairGenerator and a KeyStore implementation that share one static map from alias to RSA key
 * pair. The generator fills that map under the KeyGenParameterSpec alias, and the store answers
 * key, certificate and alias lookups from it. Because the map lives in the companion object, keys
 * outlive any single store instance until deleteEntry removes them.
 */
package se.belberex.data.keystore

import android.security.keystore.KeyGenParameterSpec
import io.jsonwebtoken.Jwts
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.belberex.common.exception.ActivationException

@RunWith(RobolectricTestRunner::class)
class AuthTokenStoreTest {

    @Test
    fun tokenIsSignedWithTheDeviceKeyAndVerifiesWithItsPublicKey() = runBlocking {
        // The provider is registered and its name set as the key store type before KeystoreModule
        // reads the type.
        Security.addProvider(TestKeyStoreProvider())
        System.setProperty(KEY_STORE_TYPE_SETTING, TestKeyStoreProvider.NAME)
        val type = KeystoreModule.provideKeystoreType()
        val store = AuthTokenStore(KeystoreModule.provideKeystore(type), type, Dispatchers.Unconfined)

        // generateKey returns the public half, which verifies the token's signature below.
        val publicKey = store.generateKey()
        val token = store.generateToken(deviceId = "device-1", clientId = "client-1", userId = 42)

        // parseSignedClaims rejects a token whose signature does not match the given public key,
        // so parsing itself checks which key signed it.
        val jws = Jwts.parser().verifyWith(publicKey).build().parseSignedClaims(token)
        assertEquals("RS256", jws.header.algorithm)
        // The subject is the user id as text.
        assertEquals("42", jws.payload.subject)
        assertEquals("device-1", jws.payload["deviceId"])
        // The generated token is also what the store returns as the current auth token.
        assertEquals(token, store.getAuthToken())

        // After clear no token is stored, and generating a new one throws ActivationException.
        store.clear()
        assertNull(store.getAuthToken())
        assertEquals(ActivationException::class.java,
            runCatching { store.generateToken("device-1", "client-1", 42) }.exceptionOrNull()?.javaClass)
    }
}

/** Stands in for the Android key store on the JVM: keeps generated RSA key pairs by alias. */
class TestKeyStoreProvider : Provider(NAME, "1.0", "key store stand-in") {
    /**
     * Service entries are class names: the security framework creates Store and Generator
     * reflectively, so both need public no-argument constructors.
     */
    init {
        put("KeyStore.$NAME", Store::class.java.name)
        put("KeyPairGenerator.RSA", Generator::class.java.name)
    }

    companion object {
        const val NAME = "TestKeyStore"
        /**
         * Shared by all Generator and Store instances; synchronizedMap guards single calls, while
         * engineAliases copies the keys before enumerating them.
         */
        val entries: MutableMap<String, KeyPair> = Collections.synchronizedMap(mutableMapOf())
    }

    class Generator : KeyPairGeneratorSpi() {
        /**
         * Set only by the spec-based initialize; calling generateKeyPair before it throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var alias: String
        /**
         * Size-only initialisation is ignored: the size is fixed at 2048 below and no alias is
         * set.
         */
        override fun initialize(keysize: Int, random: SecureRandom?) = Unit
        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }
        /**
         * Delegates to the platform RSA generator and stores the pair under the alias, replacing
         * any pair already there.
         */
        override fun generateKeyPair(): KeyPair = KeyPairGenerator.getInstance("RSA", "SunRsaSign")
            .apply { initialize(2048) }.generateKeyPair().also { entries[alias] = it }
    }

    class Store : KeyStoreSpi() {
        /**
         * Only private keys are returned, whatever password is given; unknown aliases give null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = entries[alias]?.private
        override fun engineGetCertificate(alias: String): Certificate? = entries[alias]?.let { Cert(it.public) }
        /**
         * The chain is a single certificate wrapping the public key.
         */
        override fun engineGetCertificateChain(alias: String) = engineGetCertificate(alias)?.let { arrayOf(it) }
        override fun engineContainsAlias(alias: String) = alias in entries
        override fun engineDeleteEntry(alias: String) { entries.remove(alias) }
        override fun engineAliases() = Collections.enumeration(entries.keys.toList())
        override fun engineSize() = entries.size
        /**
         * Every alias is a key entry; none is a certificate-only entry.
         */
        override fun engineIsKeyEntry(alias: String) = alias in entries
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        /**
         * Entries can only be created through the Generator; direct writes are refused.
         */
        override fun engineSetKeyEntry(alias: String, key: Key?, password: CharArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: ByteArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate?) = throw UnsupportedOperationException()
        /**
         * Store and load do nothing: the map is the only storage.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    /**
     * Carries only the public key: verify accepts any key, and the encoding is the key's own, not
     * a certificate's.
     */
    private class Cert(private val key: PublicKey) : Certificate("X.509") {
        override fun getPublicKey() = key
        override fun getEncoded() = key.encoded
        override fun verify(key: PublicKey) = Unit
        override fun verify(key: PublicKey, sigProvider: String) = Unit
        override fun toString() = "Cert($key)"
    }
}
