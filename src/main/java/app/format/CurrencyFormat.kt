/*
 * Formats a number as currency for the locale, defaulting to SEK with no decimals. With those
 * defaults, 149.6 rounds to 150.
 */
package app.format

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

fun Number.formatCurrency(
    currencyCode: String = "SEK",
    maxFractionDigits: Int = 0,
    locale: Locale = Locale.getDefault()
): String {
    val nf = NumberFormat.getCurrencyInstance(locale)
    nf.maximumFractionDigits = maxFractionDigits
    nf.currency = Currency.getInstance(currencyCode)
    return nf.format(this)
}
