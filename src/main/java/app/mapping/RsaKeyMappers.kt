/*
 * Converts RSA public keys between the Java key type, the app's modulus-and-exponent model and the
 * API's JSON Web Key fields.
 */
package app.mapping

import booking.status.AuthPublicKey
import se.belberex.data.api.entity.ApiPublicKey
import java.security.interfaces.RSAPublicKey
import java.util.Base64

fun AuthPublicKey.toApiPublicKey(): ApiPublicKey {
    return ApiPublicKey(
        kty = "RSA",
        alg = "RSA256",
        use = "sign",
        n = modulus,
        e = exponent
    )
}

/**
 * Both numbers are encoded as URL-safe Base64 with padding, taken from BigInteger two's-complement
 * bytes.
 */
fun RSAPublicKey.toRsaKeyModel(): AuthPublicKey {
    val modulus: String = Base64.getUrlEncoder().encodeToString(this.modulus.toByteArray())
    val exponent: String = Base64.getUrlEncoder().encodeToString(publicExponent.toByteArray())
    return AuthPublicKey(modulus, exponent)
}
