/*
 * Keeps an RSA key pair in a KeyStore under one alias and signs short-lived JWTs with it.
 * generateKey must run first: it drops any cached token, creates a 2048-bit signing key valid for
 * a year, and returns the public half. generateToken then signs with the private key, verifies
 * against the certificate's public key, and caches the token. getAuthToken returns that cache only
 * while the alias exists.
 */
package se.belberex.data.keystore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import io.jsonwebtoken.JwtException
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.interfaces.RSAPublicKey
import java.security.spec.RSAKeyGenParameterSpec
import javax.security.auth.x500.X500Principal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import se.belberex.common.exception.ActivationException
import logging.Logger

class AuthTokenStore(
    private val keyStore: KeyStore,
    @KeyStoreType private val keyStoreType: String,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Held only in memory, so a new instance returns null until generateToken runs.
     */
    private var _authToken: String? = null

    fun getAuthToken(): String? {
        // After clear removes the alias, the cached token is hidden even though the field still
        // holds it.
        return if (keyStore.containsAlias(KEY_ALIAS)) _authToken else null
    }

    suspend fun generateKey(): RSAPublicKey = withContext(ioDispatcher) {
        // Cleared before the new key exists so no token signed by an earlier key is handed out.
        _authToken = null

        val generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, keyStoreType)

        val purposes = KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY

        val builder = KeyGenParameterSpec.Builder(KEY_ALIAS, purposes).apply {
            setCertificateSubject(X500Principal("CN=$KEY_ALIAS"))
            setDigests(KeyProperties.DIGEST_SHA256)
            setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
            setAlgorithmParameterSpec(
                RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4)
            )
            // The self-signed certificate ends 365 days after generation.
            setCertificateNotAfter(oneYearFromNow())
            setUserAuthenticationRequired(false)
        }.build()

        generator.initialize(builder)
        generator.generateKeyPair().public as RSAPublicKey
    }

    fun clear(): Result<Unit> {
        return runCatching {
            keyStore.deleteEntry(KEY_ALIAS)
        }
    }

    fun generateToken(deviceId: String, clientId: String, userId: Long): String {
        if (!keyStore.containsAlias(KEY_ALIAS)) {
            throw ActivationException(message = "No RSA key found in KeyStore when generating JWT token")
        }

        // Entries in this store are read without a password, hence null.
        val privateKey = keyStore.getKey(KEY_ALIAS, null)
        val publicKey = keyStore.getCertificate(KEY_ALIAS).publicKey

        val token = Jwts.builder()
            .setSubject(userId.toString())
            .claim(CLAIM_CLIENT_ID, clientId)
            .claim(CLAIM_DEVICE_ID, deviceId)
            .setExpiration(oneHourFromNow())
            .signWith(privateKey, SignatureAlgorithm.RS256)
            .compact()

        // Verify token is correct. Otherwise this throws exception.
        try {
            Jwts.parser()
                .setSigningKey(publicKey)
                .build()
                .parseClaimsJws(token)
        } catch (ex: JwtException) {
            // Logged and rethrown, so a token that fails verification is never cached.
            Logger.error(ex, "Error verifying JWT")
            throw ex
        }

        _authToken = token
        Logger.debug("USER JWT TOKEN generated")

        return token
    }

}
