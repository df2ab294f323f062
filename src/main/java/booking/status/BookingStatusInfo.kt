/*
 * Pairs a status code and its update time with three nullable vehicle-related fields.
 */
package booking.status

import java.time.Instant

data class BookingStatusInfo(
    val lastUpdated: Instant,
    val statusCode: BookingStatus,
    val vehicleId: Int?,
    val eta: Instant?,
    val vehiclePlate: String?)
