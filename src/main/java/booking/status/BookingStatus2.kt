package booking.status

/** Where a booking's payment and its refund stand. */
enum class BookingStatus2 {
    Paid,
    Queued,
    Retrying,
    Refunded,
    Failed,
}
