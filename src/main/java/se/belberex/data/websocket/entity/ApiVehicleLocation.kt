/*
 * Pairs a vehicle's coordinates with its number, booking, status, speed and heading.
 */
package se.belberex.data.websocket.entity

data class ApiVehicleLocation(
    val geometry: Geometry,
    val properties: Properties
) {
    /**
     * Nothing here checks the number or order of the coordinate values.
     */
    data class Geometry(
        val coordinates: List<Double>,
    )

    data class Properties(
        val vehicleNumber: String,
        val bookingId: Long,
        val status: String,
        val speed: Int,
        val heading: Float,
    )
}
