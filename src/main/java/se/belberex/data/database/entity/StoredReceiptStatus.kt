/*
 * Lists the seven states a stored receipt can report.
 */
package se.belberex.data.database.entity

enum class StoredReceiptStatus {
    Available,
    PendingPayment,
    CanceledBooking,
    PaymentFailed,
    UnhandledPaymentStatus,
    OrderTooOld,
    Unavailable
}
