/*
 * Serializable body where termsAndConditions is required and marketingOptIn defaults to null.
 */
package api.request

import kotlinx.serialization.Serializable

@Serializable
data class ApiCompleteActivationRequest(
    val marketingOptIn: Boolean? = null,
    val termsAndConditions: Boolean,
)
