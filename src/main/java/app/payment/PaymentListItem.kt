package app.payment

/**
 * A row of the payment-methods list. Not sealed: the Java [EmptyState] extends it (its decompiled `super(null)` is
 * this constructor).
 */
abstract class PaymentListItem(@Suppress("UNUSED_PARAMETER") marker: Any? = null) {
    open fun isSameItem(other: PaymentListItem): Boolean = this == other

    open fun isContentSame(other: PaymentListItem): Boolean = this == other
}
