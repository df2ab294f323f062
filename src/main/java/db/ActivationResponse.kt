package db

import kotlinx.serialization.Serializable

/** The answer to every activation call. */
@Serializable
data class ActivationResponse(
    val status: ActivationStatus,
    val isExistingUser: Boolean? = null,
    val userId: Long? = null,
    val email: String? = null,
)
