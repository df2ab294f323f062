/*
 * ViewModel for a two-field trip search, where field index 0 is pickup and 1 is dropoff. UI calls
 * become SearchAction values sent to an EffectDispatcher, which is built with _uiState and calls
 * back into onChoiceEffect. That callback writes the text fields, the suggestion list, the query
 * flow or the chosen addresses. Typed queries are debounced and searched through the booking
 * manager, and the results go back to the dispatcher as SuggestionsLoaded. In the other direction,
 * changes to the booking's first and last stops are copied into the fields and into searchState.
 */
package se.belberex.feature.booking.search.twostopsearch

import address.AddressValidator
import analytics.Analytics
import analytics.AnalyticsEvent
import app.booking.search.ChoiceEffect
import app.booking.search.EffectDispatcher
import app.booking.search.SearchAction
import app.booking.search.SearchItem
import app.booking.search.SearchState
import app.booking.search.SearchTab
import app.booking.startsearch.SearchPanelState
import app.booking.startsearch.UiState as SearchUiState
import app.booking4.AddressRepository
import app.taxi.InputMode
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booking.BookingViewModel
import booking.firstStopAddress
import booking.lastStopAddress
import booking.status.ValidationResult
import history.GetHistoricAddressesUseCase
import logging.Logger
import se.belberex.entity.Address
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/**
 * Any query emitted less than 300 ms after the previous one replaces it, so only the last text
 * before a pause is searched.
 */
private const val SEARCH_QUERY_DEBOUNCE_MILLIS = 300L

class SearchStartViewModel(
    private val bookingManager: BookingViewModel,
    private val addressRepository: AddressRepository,
    private val analytics: Analytics,
    private val validateAddressUseCase: AddressValidator,
    private val getHistoricAddressesUseCase: GetHistoricAddressesUseCase,
) : ViewModel() {

    // State
    var searchState: SearchUiState by mutableStateOf(SearchUiState())
        /**
         * Every write goes through updateScreenState, and because the value is backed by
         * mutableStateOf, each replacement is observable by Compose.
         */
        private set

    // Text field states for pickup and dropoff
    val pickupFieldState = mutableStateOf(TextFieldValue(""))
    val dropoffFieldState = mutableStateOf(TextFieldValue(""))

    // Input modes for analytics tracking
    private var pickupInputMode = InputMode.NONE
    /**
     * Both start as NONE, become TEXT through a Select effect or MAP through onMapAddressSelected,
     * and are reported by confirmRoute.
     */
    private var dropoffInputMode = InputMode.NONE

    // Historic addresses
    private val _historicAddresses = MutableStateFlow<List<SearchItem>>(emptyList())

    // Search query
    private val _searchQuery = MutableStateFlow<String?>(null)

    // Suggestions, filtered by the current search query when one is set
    val suggestions: StateFlow<List<SearchItem>> = combine(_historicAddresses, _searchQuery) { origins, query ->
        if (query != null) {
            // Matching is case-insensitive and trims only the address name, so the query "main"
            // keeps "Main St ". An empty query matches every item, while a null query skips
            // filtering entirely.
            origins.filter { it.address.nameWithoutCity.trim().contains(query, ignoreCase = true) }
        } else {
            origins
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    // State held by the viewModel to be exposed to the UI
    private val _uiState = mutableStateOf<SearchState>(SearchState.IdleState(0))
    /**
     * The UI gets a read-only view; only the dispatcher, which holds _uiState, can change it.
     */
    val uiState: State<SearchState> = _uiState

    // State management
    private val effects = EffectDispatcher(_uiState, ::onChoiceEffect)

    fun onItemSelected(item: SearchItem) {
        effects.dispatch(SearchAction.Chosen(item))
    }

    // Flows

    private val queryEvents = MutableSharedFlow<Pair<String, Boolean>>(replay = 1)

    /**
     * replay = 1 keeps the latest query for a collector that starts later. mapLatest cancels a
     * search that is still running when a newer query arrives. A failed search yields an empty
     * list and dispatches nothing; the returned list itself is dropped by launchIn, so the
     * dispatch is the only output.
     */
    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    private val searchResults = queryEvents
        .debounce(SEARCH_QUERY_DEBOUNCE_MILLIS)
        .mapLatest { (query, controlledByUser) ->
            bookingManager.searchAddresses(query, controlledByUser, searchState.focusedAddressText)
                .getOrNull()
                ?.map { SearchItem(it.address, SearchTab.SearchResult) }
                ?.also { effects.dispatch(SearchAction.SuggestionsLoaded(it)) } ?: emptyList()
        }

    /**
     * Each booking emission is reduced to its first and last stop, and an unchanged pair is
     * skipped. A null stop leaves its field and its chosen address as they were instead of
     * clearing them.
     */
    private val selectedAddresses = bookingManager.bookingState
        .map { booking -> booking.firstStopAddress() to booking.lastStopAddress() }
        .distinctUntilChanged()
        .onEach { (pickup, dropoff) ->
            pickup
                ?.displayName
                ?.let { pickupFieldState.value = TextFieldValue(it, TextRange(it.length)) }
            // The cursor is placed at the end of the name, as with the pickup field.
            dropoff
                ?.displayName
                ?.let { dropoffFieldState.value = TextFieldValue(it, TextRange(it.length)) }
            // The state is read again here, so any edits made between emissions are kept.
            updateScreenState(
                searchState.copy(
                    chosenPickupAddress = pickup ?: searchState.chosenPickupAddress,
                    chosenDestinationAddress = dropoff ?: searchState.chosenDestinationAddress
                )
            )
        }

    /**
     * Init blocks run in declaration order, so this block has to stay below the flow properties it
     * launches. Both collections stop when viewModelScope is cancelled.
     */
    init {
        searchResults.launchIn(
            viewModelScope
        )
        selectedAddresses.launchIn(viewModelScope)
    }

    private fun onChoiceEffect(v: ChoiceEffect) {
        Logger.log("${SearchStartViewModel::class.simpleName} received effect: ${v::class.simpleName}")
        when (v) {
            is ChoiceEffect.ShowAddress -> getFieldState(v.index).value = v.text
            is ChoiceEffect.ShowSuggestions -> _historicAddresses.value = v.suggestions
            is ChoiceEffect.Dismiss -> {
                // With no focused address text every historic address passes; otherwise only
                // addresses whose region equals that text are kept. The result replaces
                // _historicAddresses and so feeds suggestions.
                Logger.log("ShowHistoricSuggestions called with: chosenPickupAddress = ${searchState.chosenPickupAddress}")
                viewModelScope.launch {
                    getHistoricAddressesUseCase { address -> searchState.focusedAddressText?.let { region -> address.region == region } ?: true }
                        .map { address -> SearchItem(address, SearchTab.History) }
                        .let { _historicAddresses.emit(it) }
                }
            }

            is ChoiceEffect.Validate -> {
                // Sends the query to the debounced search flow; immediate is passed on as
                // controlledByUser.
                queryEvents.tryEmit(v.query.text to v.immediate)
            }

            is ChoiceEffect.EditAddress -> {
                // If no field is focused, the write is skipped. Each street number returned for
                // the address's street and city becomes a copy of the address carrying that
                // number, with id and addressString replaced. Any result other than success
                // dispatches Dismissed.
                getFocusedFieldState()?.value = v.value
                viewModelScope.launch {
                    when (val result = findAddresses(v.address)) {
                        is ValidationResult.ValidationSuccess -> {
                            result.value
                                .map { num -> SearchItem(v.address.copy(id = "", addressString = null, number = num), SearchTab.SearchResult) }
                                .let { items ->
                                    _historicAddresses.emit(items)
                                    effects.dispatch(SearchAction.SuggestionsLoaded(items))
                                }
                        }

                        else -> effects.dispatch(SearchAction.Dismissed)
                    }
                }
            }

            is ChoiceEffect.SetQuery -> _searchQuery.value = v.query
            is ChoiceEffect.PrefillAddress -> {
                getFocusedFieldState()?.value = v.value
                viewModelScope.launch {
                    // A successful validation dispatches Picked and a failure of type Exception
                    // dispatches Back. A Throwable that is not an Exception dispatches neither.
                    val result = validateAddress(v.address)
                    result.getOrNull()?.let { effects.dispatch(SearchAction.Picked(it)) }
                    (result.exceptionOrNull() as? Exception)?.let { effects.dispatch(SearchAction.Back) }
                }
            }

            is ChoiceEffect.Select -> {
                // Index 0 sets the pickup; any other index sets the destination. For pickup the
                // second update copies the state the first one produced, then moves focus to the
                // dropoff field.
                Logger.log("Selected address: ${v.address.nameWithoutCity}")
                updateScreenState(
                    if (v.index == 0) {
                        searchState.copy(chosenPickupAddress = v.address)
                    } else {
                        searchState.copy(chosenDestinationAddress = v.address)
                    }
                )
                if (v.index == 0) {
                    pickupInputMode = InputMode.TEXT
                    updateScreenState(searchState.copy(focusedTextFieldIndex = 1))
                } else {
                    dropoffInputMode = InputMode.TEXT
                }

            }
        }
    }

    private fun updateSearchPanel(searchViewState: SearchPanelState) {
        updateScreenState(searchState.copy(searchViewState = searchViewState))
    }

    /**
     * This is the single write point for searchState.
     */
    private fun updateScreenState(state: SearchUiState) {
        searchState = state
    }


    private suspend fun validateAddress(address: Address) = validateAddressUseCase.validateAddress(address)

    /**
     * selectedAddresses drops a stop pair equal to the previous one, so a refresh that yields the
     * same stops does not refill the cleared fields.
     */
    private fun reset() {
        updateScreenState(SearchUiState())
        pickupFieldState.value = TextFieldValue("")
        dropoffFieldState.value = TextFieldValue("")
        viewModelScope.launch { bookingManager.refreshBookingState() }
    }

    private fun collapseSearchPanel() {
        updateScreenState(searchState.copy(searchViewState = SearchPanelState.Collapsed))
    }

    private suspend fun findAddresses(address: Address): ValidationResult<List<String>> {
        // A null street is sent as an empty string.
        return addressRepository.getStreetNumbers(address.street.orEmpty(), address.city)
    }

    fun confirmRoute() {
        var pickup = searchState.chosenPickupAddress
        // Throws IllegalArgumentException when no pickup is chosen. A null destination is dropped
        // by listOfNotNull, so the list holds one or two addresses.
        requireNotNull(pickup) { "Tried to proceed without pickup address" }
        bookingManager.setAddresses2(listOfNotNull(pickup, searchState.chosenDestinationAddress))

        updateScreenState(searchState.copy(focusedTextFieldIndex = null))

        analytics.track(
            event = AnalyticsEvent.SearchTripFromToEvent(pickupInputMode, dropoffInputMode)
        )
    }

    fun getFocusedFieldState(): MutableState<TextFieldValue>? {
        // Returns null for a null or unknown focus index, which turns callers' ?.value writes into
        // no-ops.
        return when (searchState.focusedTextFieldIndex) {
            0 -> pickupFieldState
            1 -> dropoffFieldState
            else -> null
        }
    }

    fun onFocusChanged(index: Int) {
        Logger.log("Focus changed for index $index")
        // The panel expands only while collapsed and when focus is new or moves. Example:
        // collapsed with focus 0, tapping field 0 keeps it collapsed, but tapping field 1 expands
        // it.
        if ((searchState.focusedTextFieldIndex == null || index != searchState.focusedTextFieldIndex) &&
            searchState.searchViewState == SearchPanelState.Collapsed
        ) {
            updateSearchPanel(SearchPanelState.Expanded)
        }

        updateScreenState(searchState.copy(focusedTextFieldIndex = index))

        // Any index other than 0 reads the dropoff field.
        val state = if (index == 0) pickupFieldState else dropoffFieldState
        effects.dispatch(
            SearchAction.Opened(index, state.value)
        )
    }

    fun onAddressFieldInputChanged(value: TextFieldValue, index: Int) {
        Logger.log("onAddressFieldInputChanged called for index: $index")
        // TextFieldValue equality includes selection, so a cursor move alone also dispatches
        // QueryChanged. The field state is not written here; writes happen in onChoiceEffect.
        val oldValue = getFieldState(index).value
        if (value != oldValue) {
            effects.dispatch(
                SearchAction.QueryChanged(index, value, oldValue)
            )
        }

        // Emptying a field clears the chosen address for that index.
        if (!value.text.isNotEmpty()) {

            when (index) {
                0 -> {
                    updateScreenState(searchState.copy(chosenPickupAddress = null))
                }

                1 -> {
                    updateScreenState(searchState.copy(chosenDestinationAddress = null))
                }

                else -> {
                    updateScreenState(searchState)
                }
            }
        }

    }

    fun collapseIfExpanded() {
        // Only an expanded panel is collapsed; any other panel state is left as it is.
        if (searchState.searchViewState == SearchPanelState.Expanded) {
            collapseSearchPanel()
        }
    }

    /**
     * Expands the panel and sets focus to the given index in a single state update.
     */
    fun expandSearchPanel(index: Int) {
        updateScreenState(
            searchState.copy(
                searchViewState = SearchPanelState.Expanded,
                focusedTextFieldIndex = index
            )
        )
    }


    fun clear() {
        reset()
    }

    /**
     * The text is the display name with the cursor at its end. Choosing a pickup also moves focus
     * to the dropoff field. Any index other than 0 or 1 is logged and changes nothing.
     */
    fun onMapAddressSelected(address: Address, index: Int) {
        val textFieldValue = TextFieldValue(
            text = address.displayName,
            selection = TextRange(address.displayName.length)
        )

        when (index) {
            0 -> {
                pickupFieldState.value = textFieldValue
                pickupInputMode = InputMode.MAP
                updateScreenState(
                    searchState.copy(
                        focusedTextFieldIndex = 1,
                        chosenPickupAddress = address
                    )
                )
            }

            1 -> {
                dropoffFieldState.value = textFieldValue
                dropoffInputMode = InputMode.MAP
                updateScreenState(searchState.copy(chosenDestinationAddress = address))
            }

            else -> {
                Logger.warn("Invalid index for select on map: $index")
            }
        }
    }

    /**
     * Throws for any index other than 0 or 1, so callers must pass only those two values.
     */
    fun getFieldState(index: Int): MutableState<TextFieldValue> {
        return when (index) {
            0 -> this.pickupFieldState
            1 -> this.dropoffFieldState
            else -> throw IllegalStateException("Unknown text field index: $index")

        }
    }


}
