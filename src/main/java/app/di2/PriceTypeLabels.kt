/*
 * Maps each price type to the string resource for its label.
 */
package app.di2

import app.res2.StringRes
import booking.status.PriceType

fun PriceType.getPriceTypeLabel() = when (this) {
    PriceType.Meter -> StringRes.price_type_meter
    PriceType.Fixed -> StringRes.price_type_fixed
}
