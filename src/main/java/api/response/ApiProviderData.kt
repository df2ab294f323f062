/*
 * Serializable provider contact data: id, name, email, phone number and a separate display phone
 * number.
 */
package api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("se.belberex.source.remote.entity.response.ApiProviderData")
data class ApiProviderData(val providerId: String, val name: String, val email: String, val phoneNumber: String, val displayPhoneNumber: String) {
    companion object
}
