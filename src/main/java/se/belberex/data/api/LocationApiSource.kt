/*
 * Fetches location data from the authorized REST API: looking a place up by id, free-text and
 * street-only address search, nearby search from coordinates, and the known street numbers of a
 * street. Retrofit builds the nested endpoint interface once per instance, and each public wrapper
 * runs its call on Dispatchers.IO. The three search wrappers return only the result list from the
 * ApiResult envelope, while the lookup by id and the street-number call return the decoded body
 * unchanged.
 */
package se.belberex.data.api

import api.response.LocationSearchResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import remote.entity.ApiLocationSearchDetails
import remote.entity.ApiStreetSearchResult
import retrofit2.Retrofit
import retrofit2.create
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import se.belberex.data.api.di.AuthorizedApi
import se.belberex.data.api.entity.ApiResult

class LocationApiSource(
    @param:AuthorizedApi private val retrofit: Retrofit
) {
    /**
     * Created once per instance and reused by every wrapper below.
     */
    private val api = retrofit.create<LocationApi>()

    interface LocationApi {

        @GET("locations/{locationId}")
        suspend fun location(
            @Path("locationId") locationId: String
        ): LocationSearchResponse

        // Retrofit leaves null query values out of the URL, so a search without reference
        // coordinates or region sends only address_string.
        @GET("locations/search")
        suspend fun search(
            @Query("address_string") addressString: String,
            @Query("reference_latitude") referenceLatitude: Double?,
            @Query("reference_longitude") referenceLongitude: Double?,
            @Query("region") region: String?
        ): ApiResult<List<ApiLocationSearchDetails>>

        @GET("locations/nearby")
        suspend fun nearby(
            @Query("latitude") latitude: Double,
            @Query("longitude") longitude: Double,
            @Query("accuracy") accuracy: Int
        ): ApiResult<List<ApiLocationSearchDetails>>

        @GET("locations/search/street-only")
        suspend fun searchStreetOnly(
            @Query("address_string") addressString: String,
            @Query("reference_latitude") referenceLatitude: Double?,
            @Query("reference_longitude") referenceLongitude: Double?,
            @Query("region") region: String?
        ): ApiResult<List<ApiStreetSearchResult>>

        @GET("locations/numbers")
        suspend fun numbers(
            @Query("street_name") streetName: String,
            @Query("city") city: String?
        ): List<String>
    }

    /**
     * Returns the whole LocationSearchResponse; unlike the search wrappers there is no envelope to
     * unwrap.
     */
    suspend fun locationInfo(locationId: String) = withContext(Dispatchers.IO) {
        api.location(locationId)
    }

    /**
     * Only the search string is required, so callers can rank by position or region when they have
     * one and search by text alone otherwise.
     */
    suspend fun searchLocations(
        searchString: String,
        referenceLatitude: Double? = null,
        referenceLongitude: Double? = null,
        region: String? = null,
    ) = withContext(Dispatchers.IO) {
        api.search(
            addressString = searchString,
            referenceLatitude = referenceLatitude,
            referenceLongitude = referenceLongitude,
            region = region
        ).result
    }

    suspend fun searchNearbyLocations(
        latitude: Double,
        longitude: Double,
        accuracy: Int
    ) = withContext(Dispatchers.IO) {
        api.nearby(
            latitude = latitude,
            longitude = longitude,
            accuracy = accuracy
        ).result
    }

    /**
     * Takes the same arguments as searchLocations but calls the street-only endpoint and yields
     * ApiStreetSearchResult items instead of location details.
     */
    suspend fun searchStreetLocations(
        searchString: String,
        referenceLatitude: Double? = null,
        referenceLongitude: Double? = null,
        region: String? = null,
    ) = withContext(Dispatchers.IO) {
        api.searchStreetOnly(
            addressString = searchString,
            referenceLatitude = referenceLatitude,
            referenceLongitude = referenceLongitude,
            region = region
        ).result
    }


    /**
     * With a null city the city parameter is omitted, so the numbers are matched by street name
     * alone.
     */
    suspend fun streetNumbers(streetName: String, city: String?) = withContext(Dispatchers.IO) {
        api.numbers(streetName, city)
    }
}
