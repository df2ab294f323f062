/*
 * Builds the start screen of a booking flow, where the user picks a pickup address and a
 * destination address. SearchStartRoute gets SearchStartViewModel through Hilt, passes an address
 * picked on the map back into it and sends back presses to it. SearchStartScreen reads the view
 * model's search state, both text field states and the suggestion flow, then hands them with
 * callbacks to the stateless SearchStartContent. SearchStartContent draws a bottom card that is
 * either collapsed or expanded; its list holds SearchHeader, suggestion rows, a select-on-map row,
 * status messages and an overlaid continue button. Field index 0 means pickup and 1 means
 * destination in every callback, focus check and map selection.
 */
package app.booking.startsearch

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import se.belberex.R as CommonR
import app.ui.components.AddressInputRow
import app.ui.components.AddressResultLineItem
import app.ui.components.CardRoundedTop
import app.ui.components.PrimaryButtons
import app.ui.components.SecondaryButton
import app.ui.components.TSTitle
import app.ui.components.TopBar
import app.ui.components.TopBarActions
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.launch
import mapping.toInfoItems
import ui.modal.AddressInfoModal
import se.belberex.entity.Address
import se.belberex.feature.booking.search.AddressResult
import se.belberex.R.drawable as DrawableRes
import se.belberex.R.string as StringRes
import se.belberex.feature.booking.search.SearchMessage
import app.booking.search.SearchState
import se.belberex.feature.booking.search.hasSearched
import se.belberex.feature.booking.search.isInputError
import se.belberex.feature.booking.search.isActive
import se.belberex.feature.booking.search.isLoading
import se.belberex.feature.booking.search.resultIcon
import se.belberex.feature.booking.search.twostopsearch.SearchStartViewModel
import app.theme2.AppTheme
import timber.log.Timber

/**
 * Route for the start of the booking flow.
 */
@Composable
fun SearchStartRoute(
    enabled: Boolean = true,
    onUserLocationButtonClicked: () -> Unit,
    onSelectOnMapClicked: (id: Int) -> Unit,
    onSelectedAddressHandled: () -> Unit,
    onContinue: () -> Unit,
    selectedAddress: Address? = null,
    selectedIndex: Int? = null,
) {

    // Gets the view model from Hilt, scoped to the current ViewModelStoreOwner, so it outlives
    // recomposition.
    val viewModel = hiltViewModel<SearchStartViewModel>()

    // A map selection counts only when both the address and the field index are non-null.
    // onSelectedAddressHandled is called right after so the caller can reset them. While both stay
    // non-null, every recomposition forwards the same selection again.
    if (selectedAddress != null && selectedIndex != null) {
        viewModel.onMapAddressSelected(address = selectedAddress, index = selectedIndex)
        onSelectedAddressHandled()
    }

    // While enabled, this handler takes the system back press and only asks the view model to
    // collapse the panel if it is expanded. When enabled is false, the back press goes to the next
    // handler instead.
    BackHandler(enabled) {
        viewModel.collapseIfExpanded()
    }

    // Route callbacks pass through unchanged. The route's own onContinue is reached only through
    // onConfirm in SearchStartScreen.
    SearchStartScreen(
        model = hiltViewModel(),
        onContinue = onContinue,
        onUserLocationButtonClicked = onUserLocationButtonClicked,
        onSelectOnMapClicked = onSelectOnMapClicked
    )
}

/**
 * Screen for the start of the booking flow.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SearchStartScreen(
    model: SearchStartViewModel,
    onContinue: () -> Unit,
    onUserLocationButtonClicked: () -> Unit,
    onSelectOnMapClicked: (id: Int) -> Unit,
) {

    // Scope tied to this composition. It runs the suspending sheetState.hide() from the modal's
    // non-suspending dismiss callback.
    val scope = rememberCoroutineScope()

    // choiceState and the two field values are read through State delegates, so a change
    // recomposes this screen. collectAsState() with no initial value needs a StateFlow, so
    // suggestions always has a current list.
    val uiState = model.searchState
    val choiceState by model.uiState
    val pickupTextFieldValue by model.pickupFieldState
    val destinationTextFieldValue by model.dropoffFieldState
    val results by model.suggestions.collectAsState()

    // Modal visibility is kept with remember, not rememberSaveable, so it resets to hidden when
    // the activity is recreated.
    var showModal by remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState()

    // Text of the address field that currently has focus, if any
    val searchText = when (uiState.focusedTextFieldIndex) {
        // Picks the text of the focused field. For example, with index 1 and destination text
        // "Main", searchText is "Main". With no focused field it is null, and the no-results
        // message is then left out.
        0 -> pickupTextFieldValue
        1 -> destinationTextFieldValue
        else -> null
    }?.text

    // onContinue here only opens the address modal. onConfirm first calls confirmRoute on the view
    // model and only then calls the route's onContinue, so the view model is updated before the
    // caller reacts.
    SearchStartContent(
        uiState = uiState,
        choiceState = choiceState,
        results = results,
        errorText = searchText,
        pickupTextFieldValue = pickupTextFieldValue,
        destinationTextFieldValue = destinationTextFieldValue,
        onUserLocationButtonClicked = onUserLocationButtonClicked,
        onAddressFieldFocusChanged = model::onFocusChanged,
        onAddressFieldInputChanged = model::onAddressFieldInputChanged,
        onAddressFieldClicked = model::expandSearchPanel,
        onResultClicked = {
            model.onItemSelected(it)
        },
        onCancel = {
            model.collapseIfExpanded()
        },
        onSelectOnMap = {
            onSelectOnMapClicked(it)
        },
        onContinue = {
            showModal = true
        },
        onConfirm = {
            model.confirmRoute()
            onContinue()
        }
    )

    if (showModal) {
        // Info items are rebuilt from chosenAddresses on every recomposition while the modal is
        // shown.
        AddressInfoModal(
            items = toInfoItems(uiState.chosenAddresses),
            sheetState = sheetState,
            onDismiss = {
                scope.launch {
                    // The sheet animates out first. showModal is cleared only after hide()
                    // returns, so the modal is not removed from composition while it is still
                    // animating.
                    sheetState.hide()
                    showModal = false
                }
            }
        )
    }

}

/**
 * Header for the booking flow.
 */
@Composable
fun SearchHeader(
    modifier: Modifier = Modifier,
    choiceState: SearchState,
    pickupTextFieldValue: TextFieldValue,
    destinationTextFieldValue: TextFieldValue,
    isExpanded: Boolean = true,
    focusedIndex: Int? = null,
    hasFocus: Boolean = false,
    onAddressFieldClicked: (index: Int) -> Unit,
    onAddressFieldFocusChanged: (index: Int) -> Unit,
    onAddressFieldInputChanged: (TextFieldValue, index: Int) -> Unit
) {

    // Logs on every recomposition of the header.
    Timber.d("SearchHeader recomposing")

    val keyboardController = LocalSoftwareKeyboardController.current
    // Remembered so each text field keeps the same requester across recompositions. The focus
    // effect below reaches the fields through these.
    val pickupRequester = remember { FocusRequester() }
    val destinationRequester = remember { FocusRequester() }

    // The focus highlight applies only while searching. For example, with focusedIndex 0 in any
    // other state, fsIndex is null and pickup is not drawn as focused, because hasFocus is passed
    // as false.
    val fsIndex: Int? = if (choiceState is SearchState.SearchingState) focusedIndex else null

    // Restarts each time focusedIndex changes and cancels any run still waiting on a frame. The
    // first awaitFrame comes before focus is requested.
    LaunchedEffect(focusedIndex) {
        // Wait a frame so the text fields are attached before moving focus
        awaitFrame()
        // An IllegalArgumentException thrown in this block is logged, and the effect stops without
        // changing keyboard visibility.
        try {
            when (focusedIndex) {
                0 -> pickupRequester.requestFocus()
                1 -> destinationRequester.requestFocus()
            }
            // Waits one more frame between moving focus and toggling the keyboard. A null index
            // hides the keyboard. Any index other than 0 or 1 requests no focus but still shows
            // the keyboard.
            awaitFrame()
            if (focusedIndex != null) {
                keyboardController?.show()
            } else {
                keyboardController?.hide()
            }
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Exception thrown when changing textfield focus")
        }
    }

    // The outer Box layers the connecting line under the column of fields. The line's
    // fillMaxHeight gets a finite height from the IntrinsicSize.Min height that SearchStartContent
    // sets on this header.
    Box(
        modifier = modifier
    ) {

        // Vertical line connecting the pickup and destination icons
        Box(
            modifier = Modifier
                .padding(top = 30.dp, bottom = 32.dp, start = 21.dp)
                .width(2.dp)
                .fillMaxHeight()
                .background(Color.Black)
        )

        // Both rows get the same isActive value and are enabled only while the panel is expanded.
        // A row's clear button shows only when that row has text and focusedIndex names it, so at
        // most one clear button is visible at a time.
        Column {

            /* Row 1 */
            AddressInputRow(
                modifier = Modifier.padding(end = 16.dp),
                textFieldValue = pickupTextFieldValue,
                label = stringResource(StringRes.pickup),
                icon = painterResource(DrawableRes.pickup_icon),
                isActive = choiceState.isActive(),
                isFocused = hasFocus || fsIndex != null && fsIndex == 0,
                enabled = isExpanded,
                showClearButton = pickupTextFieldValue.text.isNotEmpty() && focusedIndex != null && focusedIndex == 0,
                focusRequester = pickupRequester,
                onClick = {
                    onAddressFieldClicked(0)
                },
                onFocusChanged = {
                    if (it) {
                        // Only gaining focus is reported. Losing focus calls nothing, so the view
                        // model's focus index changes only when another field gains focus.
                        onAddressFieldFocusChanged(0)
                    }
                },
                onValueChanged = {
                    onAddressFieldInputChanged(it, 0)
                },
            )

            // Fixed gap between the two rows. The line's top and bottom padding were set against
            // this layout.
            Spacer(Modifier.height(8.dp))

            /* Row 2 */
            AddressInputRow(
                modifier = Modifier.padding(end = 16.dp),
                textFieldValue = destinationTextFieldValue,
                label = stringResource(StringRes.destination),
                icon = painterResource(DrawableRes.destination_icon),
                isActive = choiceState.isActive(),
                isFocused = hasFocus || fsIndex != null && fsIndex == 1,
                enabled = isExpanded,
                showClearButton = destinationTextFieldValue.text.isNotEmpty() && focusedIndex != null && focusedIndex == 1,
                focusRequester = destinationRequester,
                onClick = {
                    onAddressFieldClicked(1)
                },
                onFocusChanged = {
                    if (it) {
                        // Same rule as the pickup row, with index 1.
                        onAddressFieldFocusChanged(1)
                    }
                },
                onValueChanged = {
                    onAddressFieldInputChanged(it, 1)
                },
            )
        }
    }

}

/**
 * The whole row, at least 60dp tall, is the click target. The icon has no content description, so
 * screen readers rely on the label text.
 */
@Composable
fun SelectOnMap(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 60.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(DrawableRes.map_icon),
            contentDescription = null,
            tint = AppTheme.colors.onBackground
        )
        Text(
            text = stringResource(StringRes.selectOnMap),
            style = AppTheme.typography.body
        )
    }
}

/**
 * Holds no state of its own except the list scroll position. Every value comes in as a parameter,
 * and every user action goes out through a callback.
 */
@Composable
private fun SearchStartContent(
    uiState: UiState,
    choiceState: SearchState,
    results: List<AddressResult>,
    errorText: String?,
    pickupTextFieldValue: TextFieldValue,
    destinationTextFieldValue: TextFieldValue,
    onUserLocationButtonClicked: () -> Unit,
    onCancel: () -> Unit,
    onAddressFieldFocusChanged: (index: Int) -> Unit,
    onAddressFieldInputChanged: (TextFieldValue, index: Int) -> Unit,
    onAddressFieldClicked: (index: Int) -> Unit,
    onResultClicked: (address: AddressResult) -> Unit,
    onContinue: () -> Unit,
    onSelectOnMap: (id: Int) -> Unit,
    onConfirm: () -> Unit
) {

    val listState = rememberLazyListState()

    // Scroll back to the top whenever the results change
    LaunchedEffect(results) {
        // Jumps back to the header item. LaunchedEffect compares keys with equals, so a new list
        // equal to the old one does not restart it.
        listState.scrollToItem(0)
    }

    // Bottom arrangement keeps the card at the bottom of the screen, with the location button
    // above it when collapsed.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Bottom
    ) {

        // The user-location button exists only while the panel is collapsed.
        if (uiState.searchViewState == SearchPanelState.Collapsed) {
            FloatingActionButton(
                onClick = onUserLocationButtonClicked,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(16.dp)
                    .size(40.dp),
                shape = CircleShape,
                containerColor = AppTheme.colors.primary
            ) {
                Icon(imageVector = Icons.Default.LocationOn, contentDescription = null)
            }
        }

        // animateContentSize animates the card's height change when the panel switches between
        // collapsed and expanded.
        CardRoundedTop(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .animateContentSize()
        ) {

            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Collapsed shows a plain title. Expanded shows a top bar whose cancel action
                // calls onCancel, which collapses the panel in SearchStartScreen.
                if (uiState.searchViewState == SearchPanelState.Collapsed) {
                    TSTitle(stringResource(StringRes.collapsedTitle), Modifier.padding(16.dp))
                } else {
                    TopBar(title = stringResource(StringRes.expandedTitle), topBarActions = TopBarActions(onCancel = onCancel))
                }
            }

            // Expanded, the list fills the height and stays above the keyboard. Collapsed, it is
            // only as tall as its content.
            val listModifier = if (uiState.searchViewState == SearchPanelState.Expanded) {
                Modifier
                    .fillMaxSize()
                    .imePadding()
            } else {
                Modifier.fillMaxWidth()
            }

            // The Box lets the continue button below be drawn over the bottom of the list.
            Box {

                LazyColumn(
                    modifier = listModifier,
                    state = listState
                ) {

                    // The header is always the first item, so scrolling to index 0 brings the
                    // address fields back into view.
                    item {
                        SearchHeader(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 16.dp)
                                .height(IntrinsicSize.Min),
                            choiceState = choiceState,
                            pickupTextFieldValue = pickupTextFieldValue,
                            destinationTextFieldValue = destinationTextFieldValue,
                            focusedIndex = uiState.focusedTextFieldIndex,
                            isExpanded = uiState.searchViewState == SearchPanelState.Expanded,
                            hasFocus = false,
                            onAddressFieldClicked = onAddressFieldClicked,
                            onAddressFieldFocusChanged = onAddressFieldFocusChanged,
                            onAddressFieldInputChanged = onAddressFieldInputChanged,
                        )
                    }

                    item {
                        Row {
                            // Shown in both panel states whenever any address exists. Tapping it
                            // calls onContinue, which opens AddressInfoModal.
                            AnimatedVisibility(visible = uiState.addresses.isNotEmpty()) {
                                SecondaryButton(
                                    modifier = Modifier.padding(horizontal = 16.dp),
                                    text = stringResource(StringRes.showAddresses),
                                    onClick = onContinue
                                )
                            }
                        }
                    }

                    // Every item below is added only while expanded, so a collapsed card shows
                    // only the header and the show-addresses button.
                    if (uiState.searchViewState == SearchPanelState.Expanded) {

                        item {
                            // The minimum height keeps 8dp reserved, so rows do not shift when the
                            // progress bar appears or disappears.
                            Row(
                                modifier = Modifier.heightIn(min = 8.dp)
                            ) {
                                // The thin bar shows only while loading with earlier results still
                                // listed. The spinner further down covers loading with an empty
                                // list, so the two never show together.
                                if (choiceState.isLoading() && results.isNotEmpty()) {
                                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                                }
                            }
                        }

                        // One row per suggestion. A null city shows as empty text, and tapping the
                        // row sends the whole result to onResultClicked.
                        items(results) { result ->
                            AddressResultLineItem(
                                result.address.nameWithoutCity,
                                result.address.city.orEmpty(),
                                resultIcon(result.tab)
                            ) {
                                onResultClicked(result)
                            }
                        }

                        item {
                            // Copied into a local val so the click lambda keeps the non-null index
                            // read now.
                            val focusedIndex = uiState.focusedTextFieldIndex
                            if (focusedIndex != null) {
                                // Passes the focused field index, 0 or 1, to the route's
                                // onSelectOnMapClicked.
                                SelectOnMap(onClick = { onSelectOnMap(focusedIndex) })
                            }
                        }

                        // Needs a finished search, an empty result list and a focused field. For
                        // example, a search for "Main" with no hits shows the no-results title
                        // filled with "Main". With no focused field, errorText is null and no item
                        // is added.
                        if (choiceState.hasSearched() && results.isEmpty()) {
                            errorText?.let { text ->
                                item {
                                    SearchMessage(
                                        stringResource(CommonR.string.noResultsTitle, text),
                                        stringResource(CommonR.string.noResultsMessage)
                                    )
                                }
                            }
                        }

                        // Centered spinner for the first load, when there are no results yet.
                        if (choiceState.isLoading() && results.isEmpty()) {
                            item {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(16.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    CircularProgressIndicator()
                                }
                            }
                        }

                        // Shown whenever the state counts as an input error, independent of the
                        // result list.
                        if (choiceState.isInputError()) {
                            item {
                                Text(
                                    text = stringResource(StringRes.searchFailed),
                                    modifier = Modifier.padding(16.dp)
                                )
                            }
                        }

                        // In the address-details state, an unavailable message is added below the
                        // results.
                        if (choiceState is SearchState.AddressDetailsState) {
                            item {
                                Text(
                                    text = stringResource(StringRes.searchUnavailable),
                                    modifier = Modifier.padding(16.dp)
                                )
                            }
                        }

                        // Leaves room for the continue button drawn over the list
                        item {
                            // Keeps the last rows from ending up under the overlaid continue
                            // button.
                            Spacer(modifier = Modifier.height(80.dp))
                        }
                    }
                }

                // Drawn after the list inside the same Box, so it sits on top, aligned to the
                // bottom and pushed above the keyboard.
                if (uiState.searchViewState == SearchPanelState.Expanded) {
                    Column(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(16.dp)
                            .imePadding()
                    ) {
                        // Visible only once a pickup address is chosen and no search is running.
                        // It enters from half its own height below; a 48dp button starts 24dp
                        // lower and fades in while sliding.
                        AnimatedVisibility(
                            visible = uiState.hasChosenPickupAddress() && choiceState !is SearchState.SearchingState,
                            enter = slideInVertically(initialOffsetY = { it / 2 }) + fadeIn()
                        ) {
                            // Calls onConfirm, which confirms the route in the view model and then
                            // lets the route move on.
                            PrimaryButtons.primaryButton(
                                modifier = Modifier.fillMaxWidth(),
                                text = stringResource(StringRes.continueLabel),
                                onClick = onConfirm
                            )
                        }
                    }
                }
            }
        }

    }
}
