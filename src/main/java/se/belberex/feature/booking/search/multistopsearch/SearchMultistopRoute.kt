/*
 * Compose UI for editing a trip with several stops: a Hilt-provided SearchMultistopViewModel holds
 * the stop list and rules, and these composables show it and send user actions back to it.
 * SearchMultistopRoute pushes an address chosen elsewhere into one stop slot, reports every new
 * address list to its caller, and hands off to SearchMultistopScreen. The screen keeps only UI
 * state (which stop's sheet is open, whether the info sheet or error dialog is shown) and turns
 * content events into view model calls. SearchMultistopContent draws the stops as drag-to-reorder
 * rows, each with an icon for its stop type, followed by an add-stop button, an optional
 * private/company toggle and the pre-book and continue buttons. Reordering runs through a shared
 * map of slide directions keyed by each row's TextFieldValue; a row reports the move to the view
 * model only after its drag ends.
 */
package se.belberex.feature.booking.search.multistopsearch

import ui.modal.AddressInfoModal
import mapping.toInfoItems
import app.booking.mapping.toStopItems
import app.ui.components.CardRoundedTop
import app.ui.components.PillLabels
import app.ui.components.PrimaryButtons
import app.ui.components.TSTitle
import app.ui.overlay.DragDirection
import app.ui.overlay.dragToReorder
import app.ui.overlay.rememberDragToReorderState
import app.booking.search.DimenRes
import model.ToggleSide
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.TextButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import designsystem.DraggableTextField
import app.ui.components.SecondaryButton
import app.ui.components.TwoStateToggleWithIcon
import kotlinx.coroutines.launch
import logging.Logger
import se.belberex.R
import se.belberex.entity.Address
import booking.StopType
import se.belberex.feature.booking.search.searchaddextrastop.SearchAddStopModal
import shapes.DottedLineShape
import app.theme2.AppTheme
import kotlin.math.roundToInt

/**
 * The view model comes from hiltViewModel, so it is scoped to the nearest ViewModelStoreOwner and
 * keeps its state across recompositions of this route.
 */
@Composable
fun SearchMultistopRoute(
    isCompany: Boolean = true,
    onContinue: () -> Unit,
    onAddressesUpdated: (List<Address>) -> Unit,
    onPreBookClicked: () -> Unit,
    onSelectOnMapClicked: (Int) -> Unit,
    address: Address? = null,
    selectedIndex: Int? = null
) {
    val viewModel = hiltViewModel<SearchMultistopViewModel>()

    // This runs in an effect keyed on both arguments, so setAddressAt is called once for each
    // new pair in which both arguments are non-null.
    LaunchedEffect(address, selectedIndex) {
        if (address != null && selectedIndex != null) {
            viewModel.setAddressAt(address, selectedIndex)
        }
    }

    // The status bar colour is read from the theme here and applied once by the Unit-keyed effect
    // below; a later change of theme colour is not applied again while this composable stays in
    // composition.
    val systemUiController = rememberSystemUiController()
    val statusBarColor = AppTheme.colors.statusBar

    LaunchedEffect(Unit) {
        systemUiController.setStatusBarColor(statusBarColor)
    }

    // The effect is keyed on the addresses list itself, so the caller gets the first list on entry
    // and then each list that is not equal to the previous key.
    LaunchedEffect(viewModel.uiState.addresses) {
        onAddressesUpdated(viewModel.uiState.addresses)
    }

    SearchMultistopScreen(
        viewModel = viewModel,
        isCompany = isCompany,
        onContinue = onContinue,
        onPreBookClicked = onPreBookClicked,
        onSelectOnMapClicked = onSelectOnMapClicked
    )
}

/**
 * Holds only transient UI state and passes view model methods into the stateless content as
 * callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchMultistopScreen(
    viewModel: SearchMultistopViewModel,
    isCompany: Boolean,
    onContinue: () -> Unit,
    onPreBookClicked: () -> Unit,
    onSelectOnMapClicked: (Int) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val state = viewModel.uiState
    // A non-null pair opens the add-stop sheet: the first value is the stop index and the second
    // its current address, which is null for a newly added empty slot.
    var selectedStop by remember { mutableStateOf<Pair<Int, Address?>?>(null) }
    // skipPartiallyExpanded makes the add-stop sheet open straight to its full height, with no
    // half-open step.
    val addStopSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var showAddressInfo by remember { mutableStateOf(false) }
    val addressInfoSheetState = rememberModalBottomSheetState()

    SearchMultistopContent(
        state = state,
        onAddStopClicked = {
            val index = viewModel.nextFreeStopIndex()
            if (index != null) {
                // nextFreeStopIndex returns null when the stops are full, and then no sheet opens.
                selectedStop = index to null
            }
        },
        onRemoveFieldClicked = viewModel::removeStop,
        onTextFieldsReordered = viewModel::moveStop,
        onFieldClicked = { index -> selectedStop = viewModel.getIndexedStop(index) },
        onContinueClicked = {
            if (viewModel.validate()) {
                onContinue()
            }
        },
        onPreBookClicked = {
            if (viewModel.validate()) {
                onPreBookClicked()
            }
        },
        onInfoClicked = { showAddressInfo = true },
        getStopTypeByIndex = viewModel::getPointTypeAt,
        onCompanyToggle = { viewModel.setCompanyBooking(it) }
    )

    // The delegated state is copied into a local so that the null check smart-casts it before it
    // is destructured.
    val stop = selectedStop
    if (stop != null) {
        val (stopIndex, stopAddress) = stop
        SearchAddStopModal(
            sheetState = addStopSheetState,
            stopIndex = stopIndex,
            address = stopAddress,
            onDismiss = {
                scope.launch {
                    // hide is awaited before selectedStop is cleared, so the modal stays in
                    // composition while it slides out; clearing it first would remove the sheet
                    // with no animation.
                    addStopSheetState.hide()
                    selectedStop = null
                }
            },
            onSelectOnMapClicked = { onSelectOnMapClicked(stopIndex) }
        )
    }

    if (showAddressInfo) {
        AddressInfoModal(
            items = toInfoItems(state.addresses),
            sheetState = addressInfoSheetState,
            onDismiss = {
                scope.launch {
                    addressInfoSheetState.hide()
                    showAddressInfo = false
                }
            }
        )
    }

    // The dialog stays on screen as long as state.error is non-null; both of its dismiss paths
    // call viewModel.reset.
    if (state.error != null) {
        ErrorAlert(
            error = state.error,
            onDismiss = viewModel::reset
        )
    }
}

/**
 * Stateless: it only reads state and passes every event up through the callbacks.
 */
@Composable
private fun SearchMultistopContent(
    state: MultistopUiState,
    onAddStopClicked: () -> Unit,
    onRemoveFieldClicked: (Int) -> Unit,
    onTextFieldsReordered: (Int, Int) -> Unit,
    onFieldClicked: (Int) -> Unit,
    onContinueClicked: () -> Unit,
    onPreBookClicked: () -> Unit,
    onInfoClicked: () -> Unit,
    getStopTypeByIndex: (Int) -> StopType,
    onCompanyToggle: (Boolean) -> Unit
) {
    // toStopItems gives one pair per stop, in display order; the first element is the
    // TextFieldValue shown in that row, and fieldValues is the list the drag logic uses to find
    // row positions.
    val textFields = state.toStopItems()
    val fieldValues = textFields.map { it.first }
    val rowHeight = 64.dp

    // Rebuilt whenever textFields changes, which puts every row back to DragDirection.None.
    // Because the key is the TextFieldValue, two stops with equal values collapse into one map
    // entry.
    val slideStates = remember(textFields) {
        Logger.debug("Remember reset")
        mutableStateMapOf(*fieldValues.map { it to DragDirection.None }.toTypedArray())
    }
    // Remembered per map, so rows get the same callback instance until the map is replaced.
    val onSlideStateChanged: (TextFieldValue, DragDirection) -> Unit = remember(slideStates) {
        { item, slideState ->
            Logger.debug("Updating slideState for item: ${item.text} to $slideState")
            slideStates[item] = slideState
        }
    }

    // BottomCenter keeps the card pinned to the bottom, and imePadding lifts it above the
    // keyboard.
    Box(
        modifier = Modifier
            .imePadding()
            .fillMaxHeight()
            .heightIn(min = 300.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        state.eta?.let { eta ->
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 96.dp)
            ) {
                // inWholeMinutes truncates, so an ETA of 4 min 59 s is shown as 4.
                PillLabels.infoPill(stringResource(R.string.multistop_eta_label, eta.inWholeMinutes).uppercase())
            }
        }

        CardRoundedTop(modifier = Modifier.wrapContentHeight()) {
            Column(modifier = Modifier.fillMaxWidth()) {
                TSTitle(stringResource(R.string.multistop_title), Modifier.padding(16.dp))

                val listState = rememberLazyListState()
                // Draws the connecting line behind the list. With 3 stops the line box is 3 × 64 =
                // 192dp tall; the 30dp top and 32dp bottom padding leave 130dp of visible line,
                // starting 30dp below the first row's top.
                Box {
                    // Vertical line that connects the stop icons
                    Box(
                        modifier = Modifier
                            .height(textFields.size * rowHeight)
                            .padding(start = 21.dp, top = 30.dp, bottom = 32.dp)
                            .width(2.dp)
                            .background(Color.Black)
                    )
                    LazyColumn(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        state = listState
                    ) {
                        // The index from itemsIndexed is the current display position, and the
                        // icon lookup, the click callback and the remove callback all use it.
                        itemsIndexed(textFields) { index, (textField, _) ->
                            AnchoredDraggableInput(
                                item = textField,
                                items = fieldValues,
                                rowHeight = rowHeight,
                                slideState = slideStates[textField] ?: DragDirection.None,
                                icon = painterResource(
                                    when (getStopTypeByIndex(index)) {
                                        // The when covers all three stop types, so every row gets
                                        // an icon.
                                        StopType.Pickup -> DimenRes.pickupIcon
                                        StopType.Intermediate -> DimenRes.intermediateIcon
                                        StopType.Destination -> DimenRes.destinationIcon
                                    }
                                ),
                                onSlideStateChanged = onSlideStateChanged,
                                onReorder = onTextFieldsReordered,
                                onClick = { onFieldClicked(index) },
                                onRemoveClick = { onRemoveFieldClicked(index) }
                            )
                        }
                        // The add-stop button is the last lazy item, so it scrolls along with the
                        // stop rows.
                        item {
                            AddStopButton(onClick = onAddStopClicked)
                        }
                    }
                }

                // The account toggle is shown only when a company connection is available; it
                // counts as set to company only when the selected trip type is Company.
                val company = state.availableCompanyConnection
                if (company != null) {
                    PrivateCompanyToggle(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        onToggle = onCompanyToggle,
                        label = company.name,
                        isCompany = state.privateOrCompanyTripSelected == MultistopUiState.TripType.Company
                    )
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    val preBookButton = state.preBookButtonState
                    SecondaryButton(
                        Modifier.wrapContentWidth(),
                        stringResource(R.string.multistop_pre_book),
                        onPreBookClicked,
                        preBookButton.available
                    )
                    // Button text is empty when the state gives no message resource.
                    val continueButton = state.bookNowButtonState
                    val continueText = continueButton.messageRes?.let { stringResource(it) } ?: ""
                    // Loading is found by comparing with the Loading object, while enabled comes
                    // from the state itself.
                    val isLoading = continueButton == MultistopUiState.BookNowButtonState.Loading
                    PrimaryButtons.primaryButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = continueText,
                        onClick = onContinueClicked,
                        isLoading = isLoading,
                        enabled = continueButton.enabled
                    )
                }
            }
        }
    }
}

/**
 * A 70/30 weight split puts the account text on the left and the toggle on the right.
 */
@Composable
private fun PrivateCompanyToggle(
    modifier: Modifier = Modifier,
    onToggle: (Boolean) -> Unit,
    label: String,
    isCompany: Boolean
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(0.7f),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(R.string.multistop_account_label).uppercase(),
                modifier = Modifier.height(24.dp),
                fontSize = 16.sp,
                textAlign = TextAlign.Left,
                style = AppTheme.typography.labelLarge
            )
            Text(
                text = if (isCompany) label else stringResource(R.string.multistop_private_account),
                modifier = Modifier.height(20.dp),
                color = AppTheme.colors.textSecondary,
                fontSize = 15.sp,
                textAlign = TextAlign.Left,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.bodyMedium
            )
        }
        TwoStateToggleWithIcon(
            Modifier.weight(0.3f),
            painterResource(R.drawable.ic_toggle_first),
            painterResource(R.drawable.ic_toggle_second),
            painterResource(R.drawable.ic_toggle_first_selected),
            painterResource(R.drawable.ic_toggle_second_selected),
            if (isCompany) ToggleSide.Second else ToggleSide.First,
            onToggleClicked = { index ->
                when (index) {
                    ToggleSide.First -> onToggle(false)
                    ToggleSide.Second -> onToggle(true)
                }
            }
        )
    }
}

/**
 * One stop row has two separate offsets. slideOffset animates the whole row one row-height up or
 * down when another row is dragged past it, and the drag state's offset moves the field under the
 * finger during its own drag.
 */
@Composable
private fun AnchoredDraggableInput(
    modifier: Modifier = Modifier,
    item: TextFieldValue,
    items: List<TextFieldValue>,
    rowHeight: Dp,
    slideState: DragDirection,
    icon: Painter,
    isRemovable: Boolean = true,
    isHighlighted: Boolean = false,
    onSlideStateChanged: (TextFieldValue, DragDirection) -> Unit,
    onReorder: (Int, Int) -> Unit,
    onClick: () -> Unit,
    onRemoveClick: () -> Unit
) {
    // The row height is converted to whole pixels for the current density; for example 64dp at
    // density 2.75 gives 176px. That value is both the slide distance and the step the drag logic
    // uses.
    val rowHeightPx = with(LocalDensity.current) { rowHeight.roundToPx() }
    // These values are remembered per row, so each row tracks its own drag.
    var fromIndex by remember { mutableIntStateOf(0) }
    var toIndex by remember { mutableIntStateOf(0) }
    var isDragging by remember { mutableStateOf(false) }
    var isDragStopped by remember { mutableStateOf(false) }

    // The row slides one full row height in the given direction, animated rather than jumped.
    val slideOffset by animateIntAsState(
        targetValue = when (slideState) {
            DragDirection.Up -> -rowHeightPx
            DragDirection.Down -> rowHeightPx
            DragDirection.None -> 0
        },
        label = "Slide"
    )

    // Reports the reorder once after a drag has ended
    LaunchedEffect(isDragStopped) {
        if (isDragStopped) {
            // Dropping a row back where it started gives equal indices, and then no reorder is
            // sent.
            if (fromIndex != toIndex) {
                onReorder(fromIndex, toIndex)
            }
            // Resetting the key to false lets the next drag's true be a change that restarts this
            // effect; if it stayed true, a second drag end would not trigger a reorder.
            isDragStopped = false
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(rowHeight)
            .offset { IntOffset(0, slideOffset) }
    ) {
        val dragState = rememberDragToReorderState()
        val dragModifier = Modifier.dragToReorder(
            dragState,
            item,
            items,
            rowHeightPx,
            onSlideStateChanged,
            false,
            { isDragging = true },
            { from, to ->
                Logger.debug("onStopDrag received, $from to $to")
                // The end callback saves both indices and raises the flag. The effect reads the
                // indices after it restarts, so they already hold this drag's values.
                isDragStopped = true
                fromIndex = from
                toIndex = to
            }
        )

        DraggableTextField(
            modifier = (if (!isRemovable) Modifier.padding(end = 16.dp) else Modifier)
                .offset { IntOffset(0, dragState.offsetState.value.roundToInt()) },
            dragModifier = dragModifier,
            value = item,
            leadingIcon = icon,
            isEditable = false,
            isError = false,
            isHighlighted = isHighlighted,
            onClick = onClick,
            onValueChange = {},
            showDragHandle = isRemovable,
            autoFocus = false,
            showTrailingIcon = isRemovable,
            onTrailingIconClick = onRemoveClick
        )
    }
}

/**
 * Shows a tappable add-stop label in the accent colour, with a dotted segment that continues the
 * connecting line.
 */
@Composable
private fun AddStopButton(
    onClick: () -> Unit
) {
    Box {
        // The -24dp offset pulls the dotted segment up into the row above, so it joins the solid
        // connecting line.
        Box(
            modifier = Modifier
                .height(40.dp)
                .padding(start = 21.dp)
                .width(2.dp)
                .offset(y = -24.dp)
                .background(AppTheme.colors.divider, DottedLineShape(8.dp))
        )
        // LocalContentColor is set for the icon and text inside, so both use the accent colour
        // without setting it on each.
        CompositionLocalProvider(LocalContentColor provides AppTheme.colors.accent) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(R.drawable.ic_add_stop),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .size(12.dp)
                )
                Spacer(modifier = Modifier.width(16.dp))
                TextButton(onClick = onClick) {
                    Text(text = stringResource(R.string.add_stop))
                }
            }
        }
    }
}

/**
 * Shows a blocking message for a validation error. The when covers both error kinds, and both the
 * OK button and an outside dismiss call onDismiss.
 */
@Composable
private fun ErrorAlert(
    error: MultistopUiState.BookingValidationError,
    onDismiss: () -> Unit
) {
    val message = when (error) {
        MultistopUiState.BookingValidationError.AddressNotAllowedAsIntermediateStop ->
            stringResource(R.string.multistop_error_not_allowed_as_stop)

        MultistopUiState.BookingValidationError.OriginDestinationAreTheSame ->
            stringResource(R.string.multistop_error_same_origin_destination)
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(R.string.ok))
            }
        },
        text = { Text(text = message) }
    )
}
