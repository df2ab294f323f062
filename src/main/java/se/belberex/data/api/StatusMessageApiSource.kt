/*
 * Fetches status messages with a GET request, optionally filtered by a point in time that is sent
 * as a UTC ISO date-time query string. The request runs on the injected dispatcher.
 */
package se.belberex.data.api

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.create
import retrofit2.http.GET
import retrofit2.http.Query
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import se.belberex.data.api.di.AuthorizedApi
import se.belberex.data.api.entity.ApiStatusMessage

class StatusMessageApiSource(
    @AuthorizedApi
    private val retrofit: Retrofit,
    private val ioDispatcher: CoroutineDispatcher
) {
    private val api: StatusMessageApi = retrofit.create()

    /**
     * A null dateTime stays null through let, so Retrofit leaves the dateTime parameter out of the
     * query and the unfiltered search is sent.
     */
    suspend fun getStatusMessages(dateTime: Instant? = null): List<ApiStatusMessage> {
        return withContext(ioDispatcher) {
            // An Instant has no date fields of its own, so the formatter needs a zone
            api.getStatusMessages(dateTime?.let(DateTimeFormatter.ISO_DATE_TIME.withZone(ZoneOffset.UTC)::format))
        }
    }

    interface StatusMessageApi {
        @GET("status-messages/search")
        suspend fun getStatusMessages(@Query("dateTime") dateTime: String?): List<ApiStatusMessage>
    }
}
