package formatters

import app.booking.DrawableIds
import se.belberex.entity.PaymentCard

/** The masked card number shown under the card type. */
fun PaymentCard.subtitle(): String = maskedAccount ?: ""

/** The card row's icon. */
fun PaymentCard.icon(selected: Boolean): Int = DrawableIds.paymentOptionIcon
