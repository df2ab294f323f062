/*
 * Default icon, title and body resources for a price error message.
 */
package app.booking

import se.belberex.R

data class PriceErrorUserInformation(
    override val iconRes: Int? = R.drawable.ic_prices_error,
    override val titleRes: Int = R.string.title_prices_error,
    override val bodyRes: Int = R.string.body_prices_error,
): ValueSource
