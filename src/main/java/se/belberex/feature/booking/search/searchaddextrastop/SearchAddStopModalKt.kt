/*
 * Shows a bottom sheet where the user searches for an address to add a new stop or edit an
 * existing one. SearchAddStopModal gets the view model from Hilt, passes it the stop index,
 * prefills any existing address and picks the title. SearchAddStopScreen then reads the search
 * state and results from the view model, hosts the sheet, and closes it once the view model's
 * uiState reports done. SearchAddStopContent only renders what it receives and sends typing,
 * focus, result taps and map selection back through callbacks.
 */
package se.belberex.feature.booking.search.searchaddextrastop

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.booking.startsearch.SelectOnMap
import kotlinx.coroutines.android.awaitFrame
import se.belberex.R as ResourcesR
import se.belberex.entity.Address
import se.belberex.feature.booking.search.AddressResult
import se.belberex.feature.booking.search.SearchMessage
import se.belberex.R
import app.booking.search.SearchState
import se.belberex.feature.booking.search.resultIcon
import se.belberex.feature.booking.search.isInputError
import se.belberex.feature.booking.search.isLoading
import se.belberex.feature.booking.search.isNoResults
import app.theme2.BelbeRexTheme
import app.ui.components.TSAddressTextField
import app.ui.components.AddressResultLineItem
import app.ui.components.CenterTopBar
import app.ui.components.TopBarActions

@Composable
private fun SearchAddStopContent(
    textFieldValue: TextFieldValue,
    state: SearchState,
    searchResults: List<AddressResult>,
    focusRequester: FocusRequester,
    onValueChange: Function1<TextFieldValue, Unit>,
    onInputFocused: Function0<Unit>,
    onItemClicked: Function1<AddressResult, Unit>,
    onSelectOnMap: Function0<Unit>,
) {
    // Kept only so the no-results message can quote the query the user typed.
    val text = textFieldValue.text
    val addressListState = rememberLazyListState()
    // Scroll back to the top whenever the results change
    LaunchedEffect(searchResults) {
        // LaunchedEffect compares its key with equals, so this runs only when a list with
        // different contents arrives, and it jumps back to the text field item.
        addressListState.scrollToItem(0)
    }
    LazyColumn(modifier = Modifier.fillMaxSize(), state = addressListState) {
        item {
            Column {
                // The field is read-only while a search runs, and the clear control appears only
                // when there is text to clear.
                TSAddressTextField(
                    modifier = Modifier
                        .padding(all = 16.dp)
                        .fillMaxWidth()
                        .focusRequester(focusRequester)
                        .onFocusChanged(onFocusChanged = fun(it: FocusState) {
                            // Only gaining focus counts; losing focus is ignored, so the caller
                            // hears about each time the field becomes focused.
                            if (it.isFocused) {
                                onInputFocused()
                            }
                        }),
                    value = textFieldValue,
                    onValueChange = onValueChange,
                    isError = state.isInputError(),
                    readOnly = state is SearchState.SearchingState,
                    showClearControl = !textFieldValue.text.isEmpty(),
                )
            }
        }
        item {
            // The 8dp minimum height keeps the gap under the field fixed, so the list does not
            // shift when the divider appears or disappears.
            Row(modifier = Modifier.heightIn(min = 8.dp)) {
                // When loading with older results on screen, a divider appears instead of the
                // linear bar, so each loading case shows just one of the two.
                if (state.isLoading() && !searchResults.isEmpty()) {
                    Divider(modifier = Modifier.fillMaxWidth())
                }
            }
        }
        items(searchResults) { item ->
            AddressResultLineItem(
                title = item.address.nameWithoutCity,
                subtitle = item.address.city,
                icon = resultIcon(item.tab),
                onClick = fun() { onItemClicked(item) },
            )
        }
        // This row follows the results and is added for every state, so picking on the map is
        // still offered when nothing was found.
        item {
            SelectOnMap(onClick = onSelectOnMap)
        }
        // Needs both the no-results state and an empty list; for example, a query with no match
        // shows the query text in the title.
        if (state.isNoResults() && searchResults.isEmpty()) {
            item {
                val noAddressText = stringResource(ResourcesR.string.no_results_for_query, text)
                SearchMessage(
                    title = noAddressText,
                    message = stringResource(ResourcesR.string.no_results_information),
                )
            }
        }
        // Pairs with the divider check above; loading with an empty list shows the full-width bar
        // instead.
        if (state.isLoading() && searchResults.isEmpty()) {
            item {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }
        }
        if (state is SearchState.AddressEditState) {
            item {
                CircularProgressIndicator()
            }
        }
        if (state is SearchState.AddressChosen) {
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun SearchAddStopModal(
    visible: Boolean = true,
    sheetState: SheetState,
    stopIndex: Int,
    address: Address? = null,
    onDismiss: Function0<Unit>,
    onSelectOnMapClicked: Function0<Unit>,
) {
    val viewModel = hiltViewModel<SearchAddStopViewModel>()
    // Runs on every recomposition, so the view model always has the current stopIndex before the
    // screen reads from it.
    viewModel.setStopIndex(stopIndex)
    // Enabled only while visible, so a hidden sheet leaves back presses to other handlers.
    BackHandler(enabled = visible) {
        onDismiss()
    }
    // A null address means a new stop, so nothing is prefilled; a new address restarts the effect
    // and replaces the text.
    LaunchedEffect(address) {
        if (address != null) {
            viewModel.setAddressText(address)
        }
    }
    // The same null check picks the title, so the add and edit modes always match.
    val title = if (address == null) {
        stringResource(R.string.add_stop_title)
    } else {
        stringResource(R.string.edit_stop_title)
    }
    BelbeRexTheme {
        SearchAddStopScreen(
            viewModel = hiltViewModel(),
            sheetState = sheetState,
            title = title,
            onClose = onDismiss,
            onSelectOnMap = onSelectOnMapClicked,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SearchAddStopScreen(
    viewModel: SearchAddStopViewModel,
    sheetState: SheetState,
    title: String,
    onClose: Function0<Unit>,
    onSelectOnMap: Function0<Unit>,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // The by delegate means choicesFlow is read as a Compose State here, so this composable
    // recomposes whenever it changes.
    val state by viewModel.choicesFlow
    val addresses by viewModel.searchResultsFlow.collectAsState()
    val focusRequester = remember { FocusRequester() }
    // The effect restarts each time isDone flips, but only acts on true. The search is reset
    // before onClose, so it is already cleared when the caller dismisses the sheet.
    LaunchedEffect(viewModel.uiState.isDone) {
        if (viewModel.uiState.isDone) {
            viewModel.resetSearch()
            onClose()
        }
    }
    // The insets join the keyboard and navigation bar areas, so the text field and list stay above
    // both.
    ModalBottomSheet(
        onDismissRequest = onClose,
        sheetState = sheetState,
        dragHandle = {
            CenterTopBar(title, TopBarActions(onClose = onClose))
        },
        contentWindowInsets = { WindowInsets.ime.union(WindowInsets.navigationBars) },
        content = {
            Surface(modifier = Modifier.fillMaxSize()) {
                // For map selection, the view model's openMap runs first, then the caller's
                // callback.
                SearchAddStopContent(
                    textFieldValue = viewModel.textFieldValue,
                    state = state,
                    searchResults = addresses,
                    focusRequester = focusRequester,
                    onValueChange = viewModel::onTextChanged,
                    onInputFocused = viewModel::sendCurrentText,
                    onItemClicked = viewModel::selectAddress,
                    onSelectOnMap = {
                        viewModel.openMap()
                        onSelectOnMap()
                    },
                )
            }
        },
    )
    // Focus the input and show the keyboard after the next frame
    LaunchedEffect(focusRequester) {
        // Waiting one frame lets the focusRequester modifier attach inside the sheet; requesting
        // focus on a requester that is not yet attached throws in Compose.
        awaitFrame()
        focusRequester.requestFocus()
        // The controller can be null when no software keyboard is available, hence the safe call.
        keyboardController?.show()
    }
}
