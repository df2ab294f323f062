package booking.status

/** Where a booking's refund stands. */
enum class BookingStatus2 {
    Queued,
    Retrying,
    Refunded,
    Failed,
}
