/*
 * Serializable address search result. entrance, zone and position are nullable but have no
 * defaults, so decoding fails if their keys are missing.
 */
package se.belberex.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiAddressSearch(
    val streetName: String,
    val streetNumber: String? = null,
    val entrance: String?,
    val city: String,
    val zone: Int?,
    val position: ApiPosition?,
    val region: String? = null,
    val countryCode: String? = null,
)
