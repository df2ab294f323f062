/*
 * Asks the service-availability endpoint which services are available for a route and time. Unlike
 * the other sources, it returns the response directly, so any exception from the call reaches the
 * caller.
 */
package se.belberex.source.remote

import datetime.ApiDateTime
import api.response.ApiServicesResponse
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

class ServiceAvailabilityApiSource(private val retrofit: Retrofit) {
    private val api: ServiceAvailabilityApi = retrofit.create(ServiceAvailabilityApi::class.java)

    interface ServiceAvailabilityApi {
        // Null query values are left out. The list is sent as one repeated
        // intermediateLocationIdList parameter per element, and dateTime is turned into text by
        // Retrofit's string conversion.
        @GET("service-availability")
        suspend fun getServiceAvailability(@Query("fromLocationId") fromLocationId: String,
                                               @Query("toLocationId") toLocationId: String?,
                                               @Query("intermediateLocationIdList") intermediateLocationIdList: List<String>?,
                                               @Query("dateTime") dateTime: ApiDateTime?): ApiServicesResponse
    }

    /**
     * Here the list and dateTime cannot be null, so only toLocationId can be omitted. An empty
     * list adds no intermediate parameters.
     */
    suspend fun getServiceAvailability2(fromLocationId: String, toLocationId: String?, intermediateLocationIds: List<String>, dateTime: ApiDateTime): ApiServicesResponse =
        api.getServiceAvailability(fromLocationId, toLocationId, intermediateLocationIds, dateTime)
}
