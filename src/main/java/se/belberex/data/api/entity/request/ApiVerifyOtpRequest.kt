/*
 * Serializable request body whose single field carries the otp string.
 */
package se.belberex.data.api.entity.request

import kotlinx.serialization.Serializable

@Serializable
data class ApiVerifyOtpRequest(val otp: String)
