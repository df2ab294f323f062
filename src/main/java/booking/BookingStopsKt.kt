/*
 * Returns edited copies of the stop list, leaving the original state as it was.
 */
package booking

import se.belberex.entity.Address
import util.withElementAt

fun BookingState.replaceStop(
    index: Int,
    address: Address
): BookingState = copy(
    stopAddresses = stopAddresses.withElementAt(index, address)
)

/**
 * An index outside the list removes nothing.
 */
fun BookingState.removeStopAt(
    index: Int
): BookingState = copy(
    stopAddresses = stopAddresses.filterIndexed { i: Int, _: Address ->
        i != index
    }
)
