/*
 * Decodes an account-validation result: a required status string and list of flags.
 */
package se.belberex.data.api.entity.response

import kotlinx.serialization.Serializable

@Serializable
data class ApiValidateAccountResponse(
    val status: String,
    val flags: List<String>,
)
