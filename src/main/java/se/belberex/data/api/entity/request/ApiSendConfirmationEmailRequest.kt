/*
 * Serializable request body holding a single email string for a confirmation-email call.
 */
package se.belberex.data.api.entity.request

import kotlinx.serialization.Serializable

@Serializable
data class ApiSendConfirmationEmailRequest(
    val email: String,
)
