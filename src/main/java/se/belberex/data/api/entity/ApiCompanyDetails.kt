/*
 * Serializable company details whose three non-null string fields must all be present.
 */
package se.belberex.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiCompanyDetails(
    val id: String,
    val name: String,
    val email: String
)
