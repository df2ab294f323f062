package booking

/**
 * The role of a stop in the booking's stop list: the first stop is the pickup, the last the
 * destination, any between them intermediate.
 */
enum class StopType {
    Pickup,
    Intermediate,
    Destination
}
