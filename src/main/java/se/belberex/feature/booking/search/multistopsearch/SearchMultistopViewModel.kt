/*
 * Keeps a Compose-observable MultistopUiState in step with a BookingViewModel. The state is first
 * seeded from the manager's current values. A combine started in init then recomputes the
 * addresses, button states, wait time and add-stop flag on each emission. Stop edits and the
 * company choice go to the manager, and their effect reaches the UI only when its flows emit
 * again; validate and reset change only the error field.
 */
package se.belberex.feature.booking.search.multistopsearch

import util2.mergeAddresses
import util2.hasNoIntermediateStop
import util.middleOrNull
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booking.BookingViewModel
import booking.StopType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import app.booking.mapping.toStopItems
import se.belberex.entity.Address
import se.belberex.entity.CarType
import booking.status.CarAvailability
import booking.status.hasTaxiOffers

class SearchMultistopViewModel(private val bookingManager: BookingViewModel) : ViewModel() {

    /**
     * The add-stop flag means fewer stops than the maximum: 3 stops with a maximum of 5 gives
     * true, and 5 of 5 gives false.
     */
    private val _state = mutableStateOf(
        MultistopUiState(
            addresses = bookingManager.bookingState.value.stopAddresses,
            availableCompanyConnection = bookingManager.companyConnectionsFlow.value.firstOrNull(),
            isAddStopEnabled = bookingManager.bookingState.value.stopAddresses.size
                .compareTo(getMaxStopCount()) < 0
        )
    )

    /**
     * combine emits only once all three flows have produced a value, then again on each change;
     * the flow stays cold until it is launched in init.
     */
    private val collectJob: Flow<Unit> = combine(
        bookingManager.bookingState,
        bookingManager.estimateResultState,
        bookingManager.isLoading
    ) { bookingState, availableServices, isBooking ->

        val addresses = bookingState.stopAddresses
        val isDestinationMissing = addresses.size < 2

        val isDestinationRequired = isBooking

        // A missing destination while loading takes precedence over any offers, and with no
        // estimate yet the button shows Loading.
        val bookNowButtonState = if (isDestinationRequired && isDestinationMissing) {
            MultistopUiState.BookNowButtonState.BookingRequireDestination
        } else if (availableServices != null) {
            val isBookNowAvailable = availableServices.hasTaxiOffers()
            // With offers present and a first address tagged NO_DIRECT_BOOK, the result is
            // NoDirectBooking.
            if (isBookNowAvailable && allowsDirectBooking(addresses)) {
                MultistopUiState.BookNowButtonState.Available
            } else if (isBookNowAvailable) {
                MultistopUiState.BookNowButtonState.NoDirectBooking
            } else {
                MultistopUiState.BookNowButtonState.NotAvailable
            }
        } else {
            MultistopUiState.BookNowButtonState.Loading
        }

        // Pre-booking ignores offers and blocks only while loading with fewer than two addresses.
        val preBookButtonState = if( isDestinationRequired && addresses.size < 2) {
            MultistopUiState.PreBookButtonState.BookingRequireDestination
        } else {
            MultistopUiState.PreBookButtonState.Available
        }

        // Only a taxi requested as soon as possible carries an expected wait time.
        val waitTime = availableServices
            ?.taxiServices
            ?.find { it is CarAvailability.TimedCarAvailability && it.carType == CarType.Taxi }
            ?.let { carService ->
                (carService as? CarAvailability.TimedCarAvailability.AsRequested)?.expectedWaitTime
            }

        // Copying the current uiState keeps the fields the flows don't feed, such as error and the
        // trip type.
        setState(
            uiState.copy(
                addresses = addresses,
                bookNowButtonState = bookNowButtonState,
                preBookButtonState = preBookButtonState,
                showAddressInfo = addresses.mergeAddresses().isNotEmpty(),
                eta = waitTime,
                isAddStopEnabled = addresses.size.compareTo(getMaxStopCount()) < 0
            )
        )

    }

    /**
     * _state is declared above this block, so it already exists when the collection first calls
     * setState.
     */
    init {
        collectJob.launchIn(viewModelScope)
    }

    val uiState: MultistopUiState
        get() = _state.value

    private fun setState(value: MultistopUiState) {
        _state.value = value
    }

    /**
     * The limit is read on each call, so it follows the manager's current currentStopIndex value.
     */
    private fun getMaxStopCount(): Int = bookingManager.currentStopIndex.value

    /**
     * Traverses the state and checks if two subsequent addresses are the same.
     */
    private fun hasConsecutiveDuplicates(): Boolean {
        // For [A, B, B] the check returns true and for [A, B, A] false; lists with fewer than two
        // entries return false.
        val addresses = uiState.addresses
        var previous: Any? = addresses.firstOrNull()
        for (address in addresses.drop(1)) {
            if (previous == address) {
                return true
            }
            previous = address
        }
        return false
    }

    /**
     * Determines if direct booking is allowed for the given set of addresses.
     *
     * @param addresses The list of addresses.
     * @return `true` if the first address has properties and none of them is "NO_DIRECT_BOOK"; otherwise, `false`.
     */
    private fun allowsDirectBooking(addresses: List<Address>): Boolean {
        // A missing first address or null properties gives false, while an empty property list
        // gives true, because none is true on an empty list.
        return addresses
            .firstOrNull()
            ?.addressProperties
            ?.none { it.tag == "NO_DIRECT_BOOK" } == true
    }

    fun getPointTypeAt(index: Int): StopType {
        return when (index) {
            0 -> StopType.Pickup
            // Index 0 is checked first, so a single stop is Pickup. With three stops, index 2 is
            // Destination, and every other index, even one out of range, is Intermediate.
            uiState.toStopItems().lastIndex -> StopType.Destination
            else -> StopType.Intermediate
        }
    }

    fun nextFreeStopIndex(): Int? {
        val stopCount = uiState.toStopItems().size
        // The current count doubles as the next free index: 2 stops with a maximum of 4 returns 2,
        // and a full list returns null.
        return if (stopCount >= getMaxStopCount()) null else stopCount
    }

    fun validate(): Boolean {
        // The first middle address that fails hasNoIntermediateStop sets the error and returns at
        // once, so the duplicate check runs only if all middle stops pass.
        uiState.addresses.middleOrNull()?.forEach { address ->
            if (!address.hasNoIntermediateStop()) {
                setState(
                    uiState.copy(
                        error = MultistopUiState.BookingValidationError.AddressNotAllowedAsIntermediateStop
                    )
                )
                return false
            }
        }
        if (hasConsecutiveDuplicates()) {
            setState(uiState.copy(error = MultistopUiState.BookingValidationError.OriginDestinationAreTheSame))
            return false
        }
        return true
    }

    fun getIndexedStop(index: Int): Pair<Int, Address?> {
        return index to uiState.addresses.getOrNull(index)
    }

    fun reset() {
        setState(uiState.copy(error = null))
    }

    fun removeStop(index: Int) {
        bookingManager.removeAddress2(index)
    }

    /**
     * toIndex counts positions after the removal: moving 0 to 2 in [A, B, C] gives [B, C, A]. An
     * index outside the list throws.
     */
    fun moveStop(fromIndex: Int, toIndex: Int) {
        val mutableAddresses : MutableList<Address> = uiState.addresses.toMutableList()
        val stop: Address = mutableAddresses[fromIndex]
        mutableAddresses.removeAt(fromIndex)
        mutableAddresses?.add(toIndex, stop)
        bookingManager.setAddresses2(mutableAddresses)
    }

    fun setCompanyBooking(companyBooking: Boolean) {
        // The manager is updated before the local trip type, and the flow collection never
        // overwrites that trip type.
        bookingManager.setUseCompanyConnection(companyBooking)
        setState(
            uiState.copy(
                privateOrCompanyTripSelected = if (companyBooking) {
                    MultistopUiState.TripType.Company
                } else {
                    MultistopUiState.TripType.Private
                }
            )
        )
    }

    fun setAddressAt(address: Address, index: Int) {
        bookingManager.setAddress2(index, address)
    }
}
