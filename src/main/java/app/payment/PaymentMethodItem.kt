/*
 * Row model for one payment method, or for a loading placeholder when the method is null. Diffing
 * matches PayInCar rows by type, others by externalId, and never matches the placeholder.
 */
package app.payment

import se.belberex.entity.PayInCar
import se.belberex.entity.PaymentMethod

data class PaymentMethodItem(
    val paymentMethod: PaymentMethod?,
    val isSelected: Boolean = false,
    val isEditable: Boolean = true
) : PaymentListItem() {
    override fun isSameItem(other: PaymentListItem): Boolean {
        if (other !is PaymentMethodItem) return false
        val thisPaymentMethod = paymentMethod
        return (thisPaymentMethod is PayInCar && other.paymentMethod is PayInCar) ||
                thisPaymentMethod?.externalId?.let { it == other.paymentMethod?.externalId } == true
    }
}
