/*
 * Turns each address into a text field value paired with a flag.
 */
package app.booking.mapping

import util2.hasNoIntermediateStop
import androidx.compose.ui.text.input.TextFieldValue
import se.belberex.feature.booking.search.multistopsearch.MultistopUiState

/**
 * The flag is false at the first and last index; elsewhere it is true only when
 * hasNoIntermediateStop() is false.
 */
fun MultistopUiState.toStopItems(): List<Pair<TextFieldValue, Boolean>> =
    addresses.mapIndexed { index, title ->
        TextFieldValue(title.displayName) to (index != 0
            && index != addresses.lastIndex
            && title.hasNoIntermediateStop().not())
    }
