/*
 * Builds a vehicle location from a websocket message, passing the last coordinate first and the
 * first coordinate second. It stamps the location with the time of mapping rather than a time from
 * the message. An empty coordinate list makes first() and last() throw NoSuchElementException.
 */
package app.mapping

import java.time.Instant
import se.belberex.data.websocket.entity.ApiVehicleLocation
import se.belberex.entity.Position
import se.belberex.entity.VehicleLocation

fun ApiVehicleLocation.toVehicleLocation() = geometry.coordinates.let { coordinates ->
    VehicleLocation(
        coordinate = Position(coordinates.last(), coordinates.first()),
        time = Instant.now(),
        bearing = properties.heading,
        bookingId = properties.bookingId,
        vehicleNumber = properties.vehicleNumber
    )
}
