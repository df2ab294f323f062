/*
 * Converts addresses between API estimate, search and booking responses, the stored database form,
 * the app Address entity, and outgoing booking and estimate requests. Each conversion copies
 * street, number, entrance, region, city, zone and position field by field, and API inputs get a
 * display line built by formatAddressLine from street, number and entrance. Conversions whose
 * input lacks an id and a full street and city still proceed, logging the incomplete object first.
 * Zone is a number in API types and a string in Address and storage, and coordinates are strings
 * in storage.
 */
package app.mapping

import api.request.ApiBookingRequestLocation
import logging.Logger
import remote.entity.ApiEstimateLocation
import remote.entity.ApiLocationType
import se.belberex.data.api.entity.ApiAddressSearch
import se.belberex.data.api.entity.ApiBookingLocation
import se.belberex.data.database.entity.StoredAddress
import se.belberex.data.database.entity.StoredAddressProperty
import se.belberex.entity.Address
import se.belberex.entity.AddressProperty
import se.belberex.entity.FlightInfo
import se.belberex.entity.LocationType

/**
 * A missing id or city becomes an empty string; location types and properties are always empty and
 * the address is marked national.
 */
fun ApiEstimateLocation.estimateLocationToAddress(): Address {
    // Logs only when there is no id and no street-plus-city pair to locate the address by; the
    // conversion still proceeds.
    if (id == null && (streetName == null || city == null)) {
        Logger.log("Incomplete ApiEstimateLocation object [$this]")
    }
    return Address(
        id = id ?: "",
        addressString = formatEstimateLocationLine(this),
        street = streetName,
        number = streetNumber,
        entrance = entrance,
        region = region,
        city = city ?: "",
        zone = zone?.toString(),
        gpsLat = position?.latitude,
        gpsLng = position?.longitude,
        lastUsed = null,
        locationTypes = emptyList(),
        addressProperties = emptyList(),
        isNational = true
    )
}

/**
 * The id comes from the caller, not the search result; null type or property lists become empty
 * lists.
 */
fun ApiAddressSearch.searchToAddress(
    locationId: String,
    locationTypes: List<ApiLocationType>? = null,
    properties: List<AddressProperty>? = null
): Address {
    return Address(
        id = locationId,
        addressString = formatSearchLine(this),
        street = streetName,
        number = streetNumber,
        entrance = entrance,
        region = region,
        city = city,
        zone = zone?.toString(),
        gpsLat = position?.latitude,
        gpsLng = position?.longitude,
        lastUsed = null,
        locationTypes = (locationTypes ?: emptyList()).toLocationTypeNamesForSearch(),
        addressProperties = properties ?: emptyList(),
        isNational = true
    )
}

/**
 * Each location tag entry becomes one address property with its tag and message unchanged; a null
 * tag list gives no properties.
 */
fun ApiBookingLocation.bookingLocationToAddress(): Address {
    return Address(
        id = id ?: "",
        addressString = formatBookingLocationLine(this),
        street = streetName,
        number = streetNumber,
        entrance = entrance,
        region = region,
        city = city,
        zone = zone?.toString(),
        gpsLat = position?.latitude,
        gpsLng = position?.longitude,
        lastUsed = null,
        locationTypes = (this.locationTypes ?: emptyList()).toLocationTypeNamesForSearch(),
        addressProperties = this.locationTagData?.map { locationTagData ->
            AddressProperty(
                tag = locationTagData.tag,
                message = locationTagData.message
            )
        } ?: emptyList(),
        isNational = true
    )
}

/**
 * Stored rows carry no location id, so id is empty; coordinate strings are parsed back to doubles
 * and each stored type key becomes a LocationType.
 */
fun StoredAddress.storedAddressToAddress(): Address =
    Address(
        id = "",
        addressString = addressString,
        street = street,
        number = number,
        entrance = entrance,
        region = region,
        city = city,
        zone = zone,
        gpsLat = gpsLat?.toDouble(),
        gpsLng = gpsLng?.toDouble(),
        lastUsed = lastUsed,
        locationTypes = this.locationTypes?.map { locationType ->
            LocationType(locationType)
        } ?: emptyList(),
        addressProperties = this.addressProperties?.map { storedProperty ->
            storedProperty.storedPropertyToAddressProperty()
        } ?: emptyList(),
        isNational = national
    )

/**
 * Copies tag and message one to one.
 */
fun StoredAddressProperty.storedPropertyToAddressProperty(): AddressProperty {
    return AddressProperty(tag = tag, message = message)
}

/**
 * Null street or number become empty strings, and a zone that is not an integer string becomes
 * null, so "12" gives 12 and "A" gives null.
 */
fun Address.addressToBookingRequestLocation(
    flightInfo: FlightInfo? = null,
    comment: String? = null
): ApiBookingRequestLocation {
    // Same incompleteness check as for estimate locations, but on the Address form, where a
    // missing id or city is an empty string.
    if (id == "" && (street == null || city == "")) {
        Logger.log("Incomplete Address conversion to ApiBookingRequestLocation object [$this]")
    }
    return ApiBookingRequestLocation(
        id = id,
        streetName = this.street ?: "",
        streetNumber = this.number ?: "",
        entrance = entrance,
        city = city,
        zone = zone?.toIntOrNull(),
        position = position?.toApiPosition(),
        region = region,
        flightInfo = flightInfo?.toApiFlightInfo(),
        comment = comment,
        locationTypes = locationTypes.toApiLocationTypes(),
    )
}

/**
 * Follows the same field rules as the booking request, without flight info, comment or location
 * types.
 */
fun Address.addressToEstimateLocation(): ApiEstimateLocation {
    if (id == "" && (street == null || city == "")) {
        Logger.log("Incomplete Address conversion to ApiEstimateLocation object [$this]")
    }
    return ApiEstimateLocation(
        id = id,
        streetName = this.street ?: "",
        streetNumber = this.number ?: "",
        entrance = entrance,
        city = city,
        zone = zone?.toIntOrNull(),
        region = region,
        position = position?.toApiPosition()
    )
}

/**
 * Every converted row gets _id -1L; coordinates are kept as their text, so 59.33 becomes "59.33",
 * and location types are kept only by key.
 */
fun Address.addressToStoredAddress(): StoredAddress =
    StoredAddress(
        _id = -1L,
        addressString = addressString,
        street = street,
        number = number,
        entrance = entrance,
        city = city,
        region = region,
        zone = zone,
        gpsLat = gpsLat?.toString(),
        gpsLng = gpsLng?.toString(),
        lastUsed = lastUsed,
        locationTypes = locationTypes.map { it.key },
        addressProperties = addressProperties.addressPropertiesToStored(),
        national = isNational
    )

fun List<AddressProperty>.addressPropertiesToStored(): List<StoredAddressProperty> =
    this.map { it.addressPropertyToStored() }

fun AddressProperty.addressPropertyToStored(): StoredAddressProperty {
    // A null tag is stored as an empty tag.
    return StoredAddressProperty(tag = tag ?: "", message = message)
}

/**
 * A null street name is passed as empty, so with number "5" and no entrance the line is " 5".
 */
private fun formatEstimateLocationLine(
    estimateLocation: ApiEstimateLocation
): String {
    return formatAddressLine(
        streetName = estimateLocation.streetName ?: "",
        number = estimateLocation.streetNumber,
        entrance = estimateLocation.entrance
    )
}

private fun formatSearchLine(
    search: ApiAddressSearch
): String {
    return formatAddressLine(
        streetName = search.streetName,
        number = search.streetNumber,
        entrance = search.entrance
    )
}

private fun formatBookingLocationLine(
    bookingLocation: ApiBookingLocation
): String {
    return formatAddressLine(
        streetName = bookingLocation.streetName,
        number = bookingLocation.streetNumber,
        entrance = bookingLocation.entrance
    )
}

/**
 * Joins street, number and entrance with single spaces, skipping null or empty parts; street
 * "Main", number "5", entrance "B" gives "Main 5 B", and no number gives "Main B".
 */
private fun formatAddressLine(
    streetName: String?,
    number: String?,
    entrance: String?
): String {
    val entranceStr = entrance?.let { if (it.isNotEmpty()) " $it" else "" } ?: ""
    val numberStr = number?.let { if (it.isNotEmpty()) " $it" else "" } ?: ""
    // Entrance is placed after the number even though it is computed first.
    return "$streetName${numberStr}${entranceStr}"
}
