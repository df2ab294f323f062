/*
 * Serializable pairing of a public key and a phone string, used to start activation.
 */
package se.belberex.data.api.entity.request

import kotlinx.serialization.Serializable
import se.belberex.data.api.entity.ApiPublicKey

@Serializable
data class ApiInitiateActivationRequest(
    val publicKey: ApiPublicKey,
    val phone: String,
)
