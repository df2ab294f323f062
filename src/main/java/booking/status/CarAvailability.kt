package booking.status

import java.time.Instant
import kotlin.time.Duration
import se.belberex.entity.CarType
import se.belberex.entity.Extra

/**
 * A summary of types of cars and their availability.
 */
sealed interface CarAvailability {
    /**
     * Every variant, including NotAvailable, names the car type it describes.
     */
    val carType: CarType

    sealed interface TimedCarAvailability : CarAvailability {
        /**
         * Only AsRequested may leave this null; Delayed always carries a pickup time.
         */
        val pickupTime: Instant?
        val vehicleOptions: Set<Extra>

        /** Car is available as requested. */
        data class AsRequested(
            override val carType: CarType,
            override val pickupTime: Instant? = null,
            override val vehicleOptions: Set<Extra>,
            val expectedWaitTime: Duration? = null,
        ) : TimedCarAvailability

        /** Car is available but with longer wait time. */
        data class Delayed(
            override val carType: CarType,
            override val pickupTime: Instant,
            override val vehicleOptions: Set<Extra>,
            val expectedWaitTime: Duration?,
        ) : TimedCarAvailability
    }

    /** Car is unavailable. */
    data class NotAvailable(
        override val carType: CarType,
    ) : CarAvailability
}
