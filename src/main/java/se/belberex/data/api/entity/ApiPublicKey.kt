/*
 * Serializable holder for a public key; every field is a required, non-null string.
 */
package se.belberex.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiPublicKey(
    val kty: String,
    val alg: String,
    val use: String,
    val n: String,
    val e: String,
)
