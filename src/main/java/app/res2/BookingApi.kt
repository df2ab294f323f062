package app.res2

import booking.status.AvailableServices
import java.time.Instant

/** Which car types can take a trip between the given locations at the given time (GET service-availability). */
interface BookingApi {
    suspend fun getServiceAvailability(
        fromLocationId: String,
        toLocationId: String?,
        intermediateLocationIds: List<String>?,
        dateTime: Instant,
    ): Result<AvailableServices>
}
