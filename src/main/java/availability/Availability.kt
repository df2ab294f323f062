package availability

/** Whether the chosen car type and price type can be booked now. */
enum class Availability {
    Available,
    Searching,
    Failed
}
