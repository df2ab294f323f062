/*
 * Prefers totalWithFees, falling back to total, and rounds down, so 149.9 shows as 149. A missing
 * price gives an empty string.
 */
package app.di2

import android.content.Context
import app.res2.StringRes
import se.belberex.entity.Price
import kotlin.math.floor

fun formatPrice(price: Price?, context: Context): String {
    val numericPrice = price?.totalWithFees ?: price?.total

    val priceString = if (numericPrice != null) {
        context.getString(StringRes.price_format, floor(numericPrice))
    } else {
        ""
    }

    return priceString
}
