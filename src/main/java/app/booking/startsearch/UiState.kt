/*
 * Holds the start-search screen state: panel state, focused text field and the chosen pickup and
 * destination addresses.
 */
package app.booking.startsearch

import util2.mergeAddresses
import se.belberex.entity.Address

data class UiState(
    val searchViewState: SearchPanelState = SearchPanelState.Collapsed,
    val focusedTextFieldIndex: Int? = null,
    val chosenPickupAddress: Address? = null,
    val chosenDestinationAddress: Address? = null
) {
    /**
     * Built once at construction, pickup first; null addresses are dropped, so it holds zero to
     * two entries.
     */
    val addresses = listOf(chosenPickupAddress, chosenDestinationAddress).filterNotNull()

    val chosenAddresses: List<Address>
        get() = addresses.mergeAddresses()

    fun hasChosenPickupAddress(): Boolean = chosenPickupAddress != null

    val focusedAddressText: String?
        get() = when (focusedTextFieldIndex) {
            0 -> chosenDestinationAddress?.region
            1 -> chosenPickupAddress?.region
            else -> null
        }
}
