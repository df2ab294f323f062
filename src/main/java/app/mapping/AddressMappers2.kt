/*
 * Converts location data between remote API entities, search responses and the booking and entity
 * layers' types. Location types take two hops: each ApiLocationType becomes a LocationType built
 * from its constant's name, and a LocationType's key string is read back into ApiLocationType, so
 * the two when blocks must list the same twelve names. The three toLocation variants each build a
 * Location2 from an address made by searchToAddress plus the converted location type names.
 */
package app.mapping

import api.response.LocationSearchResponse
import booking.status.Location as Location2
import remote.entity.ApiLocationInformation
import remote.entity.ApiLocationSearchDetails
import remote.entity.ApiLocationType
import remote.entity.ApiStreetSearchResult
import se.belberex.entity.AddressProperty
import se.belberex.entity.LocationType

fun ApiLocationInformation.toAddressProperty(): AddressProperty =
    AddressProperty(
        tag = tag,
        message = message,
    )

/**
 * Only the exact upper-case names listed match; any other string, including one in different case,
 * throws IllegalStateException through error.
 */
fun String.toApiLocationType(): ApiLocationType =
    when (this) {
        "ADDRESS" -> ApiLocationType.ADDRESS
        "AIRPORT" -> ApiLocationType.AIRPORT
        "EMBASSY" -> ApiLocationType.EMBASSY
        "THEATER" -> ApiLocationType.THEATER
        "MUSEUM" -> ApiLocationType.MUSEUM
        "RESTAURANT" -> ApiLocationType.RESTAURANT
        "HOTEL" -> ApiLocationType.HOTEL
        "CONFERENCE_CENTER" -> ApiLocationType.CONFERENCE_CENTER
        "MEDICAL_CENTER" -> ApiLocationType.MEDICAL_CENTER
        "HEALTH_CENTER" -> ApiLocationType.HEALTH_CENTER
        "POINT_OF_INTEREST" -> ApiLocationType.POINT_OF_INTEREST
        "STREET" -> ApiLocationType.STREET
        else -> error("This string is not present in location types!!")
    }

/**
 * Reads each LocationType's key, so a single unknown key makes the whole list conversion throw.
 */
fun List<LocationType>.toApiLocationTypes(): List<ApiLocationType> = map { it.key.toApiLocationType() }

fun ApiLocationSearchDetails.toLocation(): Location2 =
    Location2(
        id = id,
        address = address.searchToAddress(id, locationTypes),
        locationTypes = locationTypes.toLocationTypeNames(),
        isNational = isNational,
    )

/**
 * A null id is replaced only for the searchToAddress call; Location2 still receives the id as it
 * came, and isNational is always null for street results.
 */
fun ApiStreetSearchResult.toLocation(): Location2 {
    return Location2(
        id = id,
        address = address.searchToAddress(id ?: "", locationTypes),
        locationTypes = locationTypes.toLocationTypeNames(),
        isNational = null,
    )
}

fun LocationSearchResponse.toLocationFromSearch(): Location2 {
    // A null properties list stays null rather than becoming an empty list.
    val addressProperties = properties?.map { info -> info.toAddressProperty() }
    val address = search.searchToAddress(id, locationTypes, addressProperties)
    // isNational is not passed, so Location2's own default for it applies.
    return Location2(
        id = id,
        address = address,
        locationTypes = locationTypes.toLocationTypeNames(),
    )
}

/**
 * The when is exhaustive with no else, so adding an ApiLocationType constant stops this compiling
 * until a case is added here, and toApiLocationType needs the matching string to read it back.
 */
private fun ApiLocationType.toLocationTypeName(): LocationType =
    when (this) {
        ApiLocationType.ADDRESS -> LocationType("ADDRESS")
        ApiLocationType.AIRPORT -> LocationType("AIRPORT")
        ApiLocationType.EMBASSY -> LocationType("EMBASSY")
        ApiLocationType.THEATER -> LocationType("THEATER")
        ApiLocationType.MUSEUM -> LocationType("MUSEUM")
        ApiLocationType.RESTAURANT -> LocationType("RESTAURANT")
        ApiLocationType.HOTEL -> LocationType("HOTEL")
        ApiLocationType.CONFERENCE_CENTER -> LocationType("CONFERENCE_CENTER")
        ApiLocationType.MEDICAL_CENTER -> LocationType("MEDICAL_CENTER")
        ApiLocationType.HEALTH_CENTER -> LocationType("HEALTH_CENTER")
        ApiLocationType.POINT_OF_INTEREST -> LocationType("POINT_OF_INTEREST")
        ApiLocationType.STREET -> LocationType("STREET")
    }

/**
 * Returns each mapped LocationType's key rather than the wrapper; toLocationTypeNamesForSearch
 * below keeps the LocationType wrappers instead.
 */
fun List<ApiLocationType>.toLocationTypeNames(): List<String> = map { locationType -> locationType.toLocationTypeName().key }

fun List<ApiLocationType>.toLocationTypeNamesForSearch(): List<LocationType> =
    map { locationType -> locationType.toLocationTypeName() }
