package app.formatting

import app.booking.DrawableIds
import se.belberex.entity.PayInCar
import se.belberex.entity.PaymentCard
import se.belberex.entity.PaymentMethod
import se.belberex.entity.TSABAccount

/** The icon of the chosen payment method in the payment summary footer. */
object OptionFormatter {
    fun iconFor(paymentMethod: PaymentMethod): Int = when (paymentMethod) {
        PayInCar -> DrawableIds.paymentOptionIcon
        is TSABAccount -> DrawableIds.paymentOptionIcon
        is PaymentCard -> DrawableIds.DRAWABLE_CARD
    }
}
