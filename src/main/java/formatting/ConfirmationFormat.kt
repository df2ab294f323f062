package formatting

import android.content.Context
import format.formatPrice
import se.belberex.entity.Extra
import se.belberex.feature.booking.confirmation.UiState
import util2.extraLabelRes

/** The label of an extra, as the booking screens name it. */
fun formatExtra(extra: Extra, context: Context): String? = context.getString(extra.extraLabelRes())

/** The summary lines of a booking about to be placed: its stops in order, then the fixed price if any. */
fun summaryItems(state: UiState): List<String> =
    state.addresses.mapNotNull { it.street } + listOfNotNull(state.finalPrice?.formatPrice())
