/*
 * Chooses string resources for order statuses, swapping in a payment-method-specific text only for
 * UnhandledPaymentStatus.
 */
package util2

import booking.status.OrderStatus
import resources.ExtraStringResources
import se.belberex.entity.PayInCar
import se.belberex.entity.PaymentMethod
import se.belberex.entity.TSABAccount

fun OrderStatus.statusTextRes(): Int = when (this) {
    OrderStatus.Available -> ExtraStringResources.available
    OrderStatus.PendingPayment -> ExtraStringResources.pendingPayment
    OrderStatus.CanceledBooking -> ExtraStringResources.canceledBooking
    OrderStatus.PaymentFailed -> ExtraStringResources.paymentFailed
    OrderStatus.UnhandledPaymentStatus -> ExtraStringResources.unhandledPaymentStatus
    OrderStatus.OrderTooOld -> ExtraStringResources.orderTooOld
    OrderStatus.Unavailable -> ExtraStringResources.unavailable
    // Refunded orders without a receipt reuse the unavailable text.
    OrderStatus.NoReceiptRefundedOrder -> ExtraStringResources.unavailable
}

fun OrderStatus.paymentStatusRes(paymentMethod: PaymentMethod?) = when {
    // Any status but UnhandledPaymentStatus, or a null method, falls through to statusTextRes;
    // e.g. UnhandledPaymentStatus with PayInCar gives payInCarStatus, while another method type
    // gives unhandledPaymentStatus.
    paymentMethod == null || this != OrderStatus.UnhandledPaymentStatus -> statusTextRes()
    paymentMethod is PayInCar -> ExtraStringResources.payInCarStatus
    paymentMethod is TSABAccount -> ExtraStringResources.tsabAccountStatus
    else -> ExtraStringResources.unhandledPaymentStatus
}
