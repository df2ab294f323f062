package formatting

import app.formatting.OptionFormatter
import se.belberex.entity.PaymentMethod

/** The icon of a payment method in the booking options. */
val PaymentMethod.icon: Int
    get() = OptionFormatter.iconFor(this)
