package formatting

import android.content.Context
import app.formatting.OptionFormatter
import se.belberex.R
import se.belberex.entity.PayInCar
import se.belberex.entity.PaymentCard
import se.belberex.entity.PaymentMethod
import se.belberex.entity.TSABAccount

/** The icon of a payment method in the booking options. */
val PaymentMethod.icon: Int
    get() = OptionFormatter.iconFor(this)

/** The name of a payment method in the booking options. */
fun PaymentMethod.label(context: Context): String = when (this) {
    PayInCar -> context.getString(R.string.pay_in_car)
    is TSABAccount -> label ?: name ?: ""
    is PaymentCard -> listOfNotNull(cardType, maskedAccount).joinToString(" ")
}
