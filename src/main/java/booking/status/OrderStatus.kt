/*
 * Lists eight order states; the empty companion object allows companion extension members.
 */
package booking.status

enum class OrderStatus {
    Available,

    PendingPayment,

    CanceledBooking,

    PaymentFailed,

    UnhandledPaymentStatus,

    OrderTooOld,

    Unavailable,

    NoReceiptRefundedOrder;

    companion object
}
