/*
 * Lists the five refund states a stored order can take.
 */
package se.belberex.data.database.entity

enum class StoredOrderRefundStatus {
    Refunded,
    Queued,
    Retrying,
    Failed,
    Paid
}
