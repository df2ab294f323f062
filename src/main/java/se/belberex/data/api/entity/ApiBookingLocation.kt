/*
 * Holds a booking location in serialized form: street address, entrance, city, zone, position,
 * region, flight info, comment, and lists of location types and tag data.
 */
package se.belberex.data.api.entity

import kotlinx.serialization.Serializable
import remote.entity.ApiLocationType
import remote.entity.EnumListSerializer

/**
 * With default Json settings, streetName and city must be present and non-null, and id, entrance,
 * zone and position must be present but may be null. Every field with a default may be omitted.
 */
@Serializable
data class ApiBookingLocation(
    val id: String?,
    val streetName: String,
    val streetNumber: String? = null,
    val entrance: String?,
    val city: String,
    val zone: Int?,
    val position: ApiPosition?,
    val region: String? = null,
    val flightInfo: ApiFlightInfo? = null,
    val comment: String? = null,
    @Serializable(EnumListSerializer::class)
    val locationTypes: List<ApiLocationType>? = null,
    val locationTagData: List<LocationTagData>? = null
)
