/*
 * Serializable company connection; lacking defaults, decoding requires all four fields present.
 */
package se.belberex.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiCompanyConnection(
    val id: String,
    val name: String,
    val userCompanyEmail: String,
    val requireReference: Boolean
)
