/*
 * Drives the screen where the user picks an address for one stop of a booking. UI calls become
 * SearchAction values sent to an EffectDispatcher, which holds the choices state and is given
 * onChoiceEffect as its handler. Each ChoiceEffect updates the text field, replaces the result
 * list, or starts an address search, a street-number lookup or a validation. Results reach the UI
 * through searchResultsFlow, narrowed by the current query. A Select effect writes the address
 * into the booking at stopIndex and marks uiState done, so setStopIndex must be called before a
 * choice is made.
 */
package se.belberex.feature.booking.search.searchaddextrastop

import address.AddressValidator
import analytics.Analytics
import analytics.AnalyticsEvent
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booking.BookingViewModel
import history.GetHistoricAddressesUseCase
import app.taxi.InputMode
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import booking.status.ValidationResult
import app.booking4.AddressRepository
import se.belberex.entity.Address
import app.booking.search.ChoiceEffect
import app.booking.search.EffectDispatcher
import app.booking.search.SearchAction
import app.booking.search.SearchItem
import app.booking.search.SearchState
import app.booking.search.SearchTab

class SearchAddStopViewModel(
    private val addressRepository: AddressRepository,
    private val bookingManager: BookingViewModel,
    private val analytics: Analytics,
    private val validateAddressUseCase: AddressValidator,
    private val getHistoricAddressesUseCase: GetHistoricAddressesUseCase
) : ViewModel() {

    /**
     * Stop slot that a Select effect writes into; it also feeds the locked-region rule, and stays
     * 0 unless setStopIndex is called.
     */
    private var stopIndex = 0

    private val _uiState = mutableStateOf(UiState())
    val uiState: UiState get() = _uiState.value
    private fun setUiState(value: UiState) { _uiState.value = value }

    private val textFieldState = mutableStateOf(TextFieldValue())
    val textFieldValue: TextFieldValue get() = textFieldState.value
    private fun setTextFieldState(value: TextFieldValue) { textFieldState.value = value }

    /**
     * Starts as NONE and becomes TEXT once a result is selected; resetSearch logs whatever value
     * it holds at that moment.
     */
    private var inputMode = InputMode.NONE

    private val searchResults = MutableStateFlow<List<SearchItem>>(emptyList())
    private val searchQuery = MutableStateFlow<String?>(null)
    /**
     * Keeps only items whose trimmed address text contains the query, ignoring case, so query "ma"
     * keeps "Main St" and drops "Oak Rd"; a null query passes every item. Eager sharing keeps the
     * latest list even when no collector is attached.
     */
    val searchResultsFlow = combine(searchResults, searchQuery) { items, query ->
        if (query != null) {
            items.filter {
                it.address.addressText.trim().toString()
                    .contains(query, ignoreCase = true)
            }
        } else {
            items
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val choices = mutableStateOf<SearchState>(SearchState.IdleState(0))
    val choicesFlow: State<SearchState> = choices
    private val effects = EffectDispatcher(choices, ::onChoiceEffect)

    /**
     * A replay of 1 keeps the newest query, so a query emitted before the init collector starts is
     * still searched.
     */
    private val queryEvents = MutableSharedFlow<Pair<String, Boolean>>(replay = 1)

    init {
        // A query is searched only after no newer one has arrived for 300 ms, and mapLatest
        // cancels a search still in flight when a newer query comes in. A failed search dispatches
        // nothing.
        queryEvents.debounce(300L).mapLatest { (q, fromUser) ->
            val parsed = bookingManager.searchAddresses(q, fromUser)
                .getOrNull()
                ?.map { SearchItem(it.address, SearchTab.SearchResult) }
            if (parsed != null) {
                effects.dispatch(SearchAction.SuggestionsLoaded(parsed))
            }
            parsed ?: emptyList()
        }.launchIn(viewModelScope)
    }

    private suspend fun validateAddress(address: Address): Result<Address> {
        return validateAddressUseCase.validateAddress(address)
    }

    private suspend fun lookupAddress(address: Address) = addressRepository.getStreetNumbers(
        address.street ?: "", address.city
    )

    // Any address passes when there is no locked region, or when the first stop is edited
    // with an empty query while the booking has a single stop.
    private fun matchesLockedRegion(address: Address, lockedRegion: String?): Boolean {
        return if (lockedRegion != null && (stopIndex != 0 || textFieldValue.text.isNotBlank() || bookingManager.bookingState.value.stopAddresses.size != 1)) {
            address.region == lockedRegion
        } else {
            true
        }
    }

    private fun onChoiceEffect(effect: ChoiceEffect) {
        when (effect) {
            is ChoiceEffect.ShowAddress -> setTextFieldState(effect.text)
            is ChoiceEffect.ShowSuggestions -> searchResults.value = effect.suggestions
            is ChoiceEffect.Dismiss -> viewModelScope.launch {
                // History entries are kept only if they pass the locked-region rule for the
                // booking's current region.
                val hist = getHistoricAddressesUseCase.load { matchesLockedRegion(it, bookingManager.getRegion()) }
                    .map { SearchItem(it, SearchTab.History) }
                searchResults.emit(hist)
            }
            is ChoiceEffect.Validate -> queryEvents.tryEmit(effect.query.text to effect.immediate)
            is ChoiceEffect.SetQuery -> searchQuery.value = effect.query
            is ChoiceEffect.EditAddress -> {
                setTextFieldState(effect.value)
                viewModelScope.launch {
                    val result = lookupAddress(effect.address)
                    // Any result other than ValidationSuccess dispatches Dismissed instead of
                    // offering street numbers.
                    if (result !is ValidationResult.ValidationSuccess) {
                        effects.dispatch(SearchAction.Dismissed)
                        return@launch
                    }
                    val list = result.value.map {
                        // Yields one item per street number returned, each a copy of the address
                        // with its id and street text cleared (its text then shows its number).
                        SearchItem(effect.address.copy(id = "", addressString = null, number = it), SearchTab.SearchResult)
                    }
                    // The list is pushed straight into searchResults and is also reported to the
                    // dispatcher as loaded suggestions.
                    searchResults.emit(list)
                    effects.dispatch(SearchAction.SuggestionsLoaded(list))
                }
            }
            is ChoiceEffect.PrefillAddress -> {
                setTextFieldState(effect.value)
                viewModelScope.launch {
                    validateAddress(effect.address)
                        .onSuccess { effects.dispatch(SearchAction.Picked(it)) }
                        .onFailure { if (it is Exception) effects.dispatch(SearchAction.Back) }
                }
            }
            is ChoiceEffect.Select -> {
                // Stores the chosen address at the current stop, then sets isDone so the UI can
                // react to the finished choice.
                bookingManager.setAddress2(stopIndex, effect.address)
                inputMode = InputMode.TEXT
                setUiState(uiState.copy(isDone = true))
            }
        }
    }

    fun sendCurrentText() {
        effects.dispatch(SearchAction.TextChanged(0, textFieldValue))
    }

    fun selectAddress(addressResult: SearchItem) {
        effects.dispatch(SearchAction.Chosen(addressResult))
    }

    fun openMap() {
        analytics.log(AnalyticsEvent.SearchTripEvent(InputMode.MAP))
    }

    fun onTextChanged(textFieldValue: TextFieldValue) {
        // Sends both the new value and the one currently shown, so the dispatcher receives the
        // before and after text together.
        effects.dispatch(SearchAction.QueryChanged(0, textFieldValue, this.textFieldValue))
    }

    fun setStopIndex(index: Int) {
        stopIndex = index
    }

    /**
     * The whole display name is selected, so for "Main St 5" the range is 0 to 9, and the next
     * keystroke replaces the entire text.
     */
    fun setAddressText(address: Address) {
        effects.dispatch(
            SearchAction.TextChanged(
                0,
                TextFieldValue(
                    address.displayName,
                    TextRange(0, address.displayName.length)
                )
            )
        )
    }

    /**
     * The analytics event carries the mode of the previous search, before uiState is reset, which
     * also clears isDone.
     */
    fun resetSearch() {
        analytics.log(AnalyticsEvent.SearchTripEvent(inputMode))
        effects.dispatch(SearchAction.Opened(0, TextFieldValue()))
        setUiState(UiState())
    }

    /**
     * isDone is set only by a Select effect and is cleared again by resetSearch.
     */
    data class UiState(
        val currentMapAddress: Address? = null,
        val mapIsPanning: Boolean = false,
        val isDone: Boolean = false
    )


}
