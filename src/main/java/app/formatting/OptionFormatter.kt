/*
 * Maps a payment method to its icon, title and label with a when over PayInCar, TSABAccount and
 * PaymentCard. The colored and monochrome icon lookups both return iconFor's result.
 */
package app.formatting

import android.content.Context
import app.booking.DrawableIds
import se.belberex.R
import se.belberex.entity.PayInCar
import se.belberex.entity.PaymentCard
import se.belberex.entity.PaymentMethod
import se.belberex.entity.TSABAccount

/** The icon of the chosen payment method in the payment summary footer. */
object OptionFormatter {
    /**
     * PayInCar and TSABAccount share one icon; only cards get the card drawable.
     */
    fun iconFor(paymentMethod: PaymentMethod): Int = when (paymentMethod) {
        PayInCar -> DrawableIds.paymentOptionIcon
        is TSABAccount -> DrawableIds.paymentOptionIcon
        is PaymentCard -> DrawableIds.DRAWABLE_CARD
    }

    /** The payment-method rows' icons (app.payment.PaymentMethodViewHolder); the placeholder art has one shape each. */
    fun getColoredIconRes(paymentMethod: PaymentMethod): Int = iconFor(paymentMethod)

    fun getMonochromeIconRes(paymentMethod: PaymentMethod): Int = iconFor(paymentMethod)

    /**
     * Pay in car gives a string resource, an account its name and a card its card type; the last
     * two are passed through as they are.
     */
    fun getTitle(paymentMethod: PaymentMethod, context: Context): String? = when (paymentMethod) {
        PayInCar -> context.getString(R.string.pay_in_car)
        is TSABAccount -> paymentMethod.name
        is PaymentCard -> paymentMethod.cardType
    }

    /**
     * Pay in car has no label; an account shows its number as text, or null when there is none.
     */
    fun getLabel(paymentMethod: PaymentMethod, context: Context): String? = when (paymentMethod) {
        PayInCar -> null
        is TSABAccount -> paymentMethod.number?.toString()
        is PaymentCard -> paymentMethod.maskedAccount
    }
}
