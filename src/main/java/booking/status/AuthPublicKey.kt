/*
 * Carries a public key as its modulus and exponent, both kept as strings.
 */
package booking.status

data class AuthPublicKey(val modulus: String, val exponent: String)
