package booking.status

/** Trip rules of a price estimate: how many stops may lie between pickup and destination. */
data class TripRoute(val maxAllowedIntermediateDestinations: Int) {
    val maxStops: Int get() = maxAllowedIntermediateDestinations
}
