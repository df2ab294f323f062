/*
 * Builds the implementations behind three interfaces, creating a new object on every call. The
 * feature-flag and card-provider methods wrap existing repositories, while the
 * service-availability method adapts a remote source right here.
 */
package dimodule

import androidx.datastore.core.DataStore
import app.booking4.BamboraPaymentRepository
import app.booking4.FeatureFlagRepository
import app.mapping.toBooking
import app.res2.BookingApi
import config.BamboraEnvironment
import datetime.toApiDateTime
import feature.FeatureMatcher
import java.time.Instant
import se.belberex.data.bambora.BamboraRemoteDataSource
import se.belberex.data.datastore.StoredFeatureFlags
import se.belberex.source.remote.ServiceAvailabilityApiSource

/** The repositories that stand behind the feature-flag, service-availability and card-provider interfaces. */
class DiModule {

    fun bookingRepositoryApi(featureFlags: DataStore<StoredFeatureFlags>): FeatureMatcher =
        FeatureFlagRepository(featureFlags)

    /**
     * runCatching turns any exception from the call or from toBooking into a failed Result. A null
     * intermediate list is sent as an empty one, and the Instant goes out as ApiDateTime's UTC
     * text.
     */
    fun serviceAvailabilityApi(source: ServiceAvailabilityApiSource): BookingApi = object : BookingApi {
        override suspend fun getServiceAvailability(
            fromLocationId: String,
            toLocationId: String?,
            intermediateLocationIds: List<String>?,
            dateTime: Instant,
        ) = runCatching {
            source.getServiceAvailability2(fromLocationId, toLocationId, intermediateLocationIds.orEmpty(), dateTime.toApiDateTime())
                .toBooking()
        }
    }

    fun bamboraDataSourceApi(remoteSource: BamboraRemoteDataSource, environment: BamboraEnvironment): app.booking4.BookingApi =
        BamboraPaymentRepository(remoteSource, environment)
}
