/*
 * Shows a modal bottom sheet where the user picks booking extras kept in a Hilt-provided
 * ExtrasPickerViewModel. ExtrasPickerModal gets the model, discards unsaved changes on each resume
 * and wraps the dismiss callback. ExtrasPickerScreen hosts the sheet and routes clicks into the
 * model, while ExtrasPickerContent is stateless and draws one section per available extra from the
 * two sets it receives. Selection flows one way: the content reads selectedExtras and reports
 * clicks upward, and the model decides the new set. Confirming calls confirmSelection and then
 * takes the same dismiss path as cancelling.
 */
package ui.extras

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.currentStateAsState
import androidx.lifecycle.repeatOnLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import app.booking.DrawableIds
import app.booking.StringIds
import app.browser.askToOpenBrowserOrCancel
import app.theme2.AppTheme
import app.theme2.BelbeRexTheme
import app.ui.components.AnnotatedClickableText
import app.ui.components.PrimaryButtons
import app.ui.components.TSCheckbox
import app.ui.components.TSTopBarActions
import app.ui.components.TopBar
import app.ui.components.TwoPillSelection
import se.belberex.entity.Extra
import se.belberex.feature.booking.intention.extra.ExtrasPickerViewModel

/**
 * Entry point of the picker; the caller owns sheetState and decides in onDismiss what closing the
 * sheet means.
 */
@Composable
fun ExtrasPickerModal(
    sheetState: SheetState,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    // hiltViewModel returns the instance scoped to the current ViewModelStoreOwner, so opening the
    // sheet again under the same owner reuses the same model and its pending selection.
    val model = hiltViewModel<ExtrasPickerViewModel>()
    val lifecycleOwner = LocalLifecycleOwner.current
    val currentState by lifecycleOwner.lifecycle.currentStateAsState()

    // Keying on currentState restarts the effect on every lifecycle state change; inside,
    // repeatOnLifecycle runs discardChanges each time the owner reaches RESUMED and suspends while
    // it is below that state.
    LaunchedEffect(currentState) {
        lifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
            model.discardChanges()
        }
    }

    BelbeRexTheme {
        // Dismissing by swipe, scrim or the top bar cancel runs resetSelection before closing.
        // Confirming also ends here, so confirmSelection always runs before resetSelection.
        ExtrasPickerScreen(
            model = model,
            sheetState = sheetState,
            onDismiss = {
                model.resetSelection()
                onDismiss()
            },
            onUrlClick = { url -> context.askToOpenBrowserOrCancel(url) }
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ExtrasPickerScreen(
    model: ExtrasPickerViewModel,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onUrlClick: (url: String) -> Unit,
) {
    // The view model's extras flow carries only the extras range, no baby seat link, so the link
    // stays empty.
    val boosterState = remember { mutableStateOf(BoosterState()) }

    // The sheet spans 95% of the available width, and its drag handle slot is replaced by a TopBar
    // whose cancel action calls the same onDismiss as a swipe or scrim tap.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.fillMaxWidth(0.95f),
        sheetState = sheetState,
        containerColor = AppTheme.colors.background,
        tonalElevation = 0.dp,
        dragHandle = {
            TopBar(
                title = stringResource(id = StringIds.finish_extras),
                buttons = TSTopBarActions(
                    onCancel = onDismiss,
                ),
            )
        },
        content = {
            ExtrasPickerContent(
                selectedExtras = model.getSelectedExtras(),
                availableExtras = model.bookedExtras,
                onConfirmClick = {
                    model.confirmSelection()
                    onDismiss()
                },
                onExtraClick = { extra ->
                    when (extra) {
                        // BabySeat never reaches toggleExtra: its click opens the URL held in
                        // boosterState.value.extra through askToOpenBrowserOrCancel. Every other
                        // extra is toggled in the model.
                        Extra.BabySeat -> onUrlClick(boosterState.value.extra)
                        else -> model.toggleExtra(extra)
                    }
                },
                onBoosterSeatClick = { type ->
                    model.onBoosterSeatClicked(type)
                },
                boosterState = boosterState.value,
            )
        }
    )
}

/**
 * Holds no state of its own. availableExtras decides which of the three sections appear and
 * selectedExtras decides what is checked, so an empty availableExtras leaves only the confirm
 * button.
 */
@Composable
private fun ExtrasPickerContent(
    selectedExtras: Set<Extra>,
    availableExtras: Set<Extra>,
    onConfirmClick: () -> Unit,
    onExtraClick: (extra: Extra) -> Unit,
    onBoosterSeatClick: (type: Extra?) -> Unit,
    boosterState: BoosterState,
) {
    Column {
        //region animal
        if (availableExtras.contains(Extra.Animal)) {
            // Clicking the row and changing the checkbox both call onExtraClick(Extra.Animal). The
            // checkbox ignores its new value, so both paths toggle the same way.
            Row(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .clickable { onExtraClick(Extra.Animal) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 12.dp, bottom = 12.dp)
                        .size(44.dp),
                    painter = painterResource(DrawableIds.booking_ext_bockar),
                    contentDescription = null,
                )

                // With fill = false the text column takes at most the width left after the image
                // and checkbox, so long text wraps instead of pushing the checkbox off the row.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .weight(weight = 1f, fill = false),
                ) {
                    Text(
                        text = stringResource(id = StringIds.take_animal),
                        style = AppTheme.typography.body,
                    )
                }

                TSCheckbox(
                    checked = selectedExtras.contains(Extra.Animal),
                    onCheckedChange = { onExtraClick(Extra.Animal) }
                )
            }
        }
        //endregion

        //region booster
        if (availableExtras.contains(Extra.ChildSeat1) || availableExtras.contains(Extra.ChildSeat2)) {
            // This section appears when either seat is available. Tapping the row itself sends
            // null to onBoosterSeatClicked rather than a specific seat.
            Row(
                modifier = Modifier
                    .clickable { onBoosterSeatClick(null) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 12.dp, bottom = 12.dp)
                        .size(44.dp),
                    painter = painterResource(DrawableIds.booking_ext_barnstol),
                    contentDescription = null,
                )
                Column(
                    modifier = Modifier
                        .padding(12.dp)
                        .weight(weight = 1f, fill = false)
                        .animateContentSize(),
                ) {
                    Text(
                        text = stringResource(id = StringIds.flow_text_booster_seat_included),
                        style = AppTheme.typography.body,
                    )
                    Text(
                        stringResource(id = StringIds.flow_text_seat_one_free),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.bodySmall,
                    )
                    // Maps the selected seat to a pill index. If ChildSeat1 is in the set the
                    // result is 0 even when ChildSeat2 is also present; {ChildSeat2} gives 1, and
                    // a set with neither gives null.
                    val currentSelection = when {
                        selectedExtras.contains(Extra.ChildSeat1) -> 0
                        selectedExtras.contains(Extra.ChildSeat2) -> 1
                        else -> null
                    }
                    Spacer(modifier = Modifier.size(8.dp))
                    // When nothing is chosen the pills get selectedIndex -1 with selected false;
                    // otherwise the index from currentSelection is passed with selected true.
                    TwoPillSelection(
                        firstPillText = "1",
                        secondPillText = "2",
                        selectedIndex = currentSelection ?: -1,
                        selected = currentSelection != null,
                        onPillClicked = { index: Int ->
                            val extra = when (index) {
                                0 -> Extra.ChildSeat1
                                1 -> Extra.ChildSeat2
                                else -> error("Unknown child seat extra index: $index")
                            }

                            onBoosterSeatClick(extra)
                        },
                    )
                }

                // Shown as checked when either seat is selected. Checking it sends ChildSeat1 and
                // unchecking sends null, so the checkbox alone never selects ChildSeat2; only the
                // second pill does.
                TSCheckbox(
                    checked = selectedExtras.contains(Extra.ChildSeat1) ||
                            selectedExtras.contains(Extra.ChildSeat2),
                    onCheckedChange = { onClicked ->
                        if (onClicked) {
                            onBoosterSeatClick(Extra.ChildSeat1)
                        } else {
                            onBoosterSeatClick(null)
                        }
                    }
                )
            }
        }
        //endregion

        //region childseat
        if (availableExtras.contains(Extra.BabySeat)) {
            // The row and the link text below both call onExtraClick(Extra.BabySeat), which the
            // screen turns into opening a URL rather than a selection change.
            Row(
                modifier = Modifier
                    .clickable { onExtraClick(Extra.BabySeat) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 12.dp, bottom = 12.dp)
                        .size(44.dp),
                    painter = painterResource(DrawableIds.booking_ext_baby),
                    contentDescription = null,
                )

                Column(
                    modifier = Modifier
                        .padding(12.dp)
                        .weight(weight = 1f, fill = false),
                ) {
                    Text(
                        text = stringResource(id = StringIds.flow_text_baby_rear),
                        style = AppTheme.typography.body,
                    )

                    // linkText is both formatted into the string resource and passed as linkText.
                    // Tapping the text calls the same BabySeat handler as the row.
                    AnnotatedClickableText(
                        text = stringResource(id = StringIds.flow_text_rear_facing_front, boosterState.linkText),
                        linkText = boosterState.linkText,
                        style = AppTheme.typography.bodySmall.copy(
                            color = AppTheme.colors.textSecondary,
                        ),
                        onClick = { onExtraClick(Extra.BabySeat) },
                    )
                }

                // An arrow takes the place of a checkbox because this row opens a link instead of
                // toggling a selection.
                Icon(
                    painterResource(id = DrawableIds.ic_arrow_right_gray),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 16.dp),
                    tint = AppTheme.colors.iconSecondary,
                )
            }
        }
        //endregion

        Spacer(modifier = Modifier.weight(1f))

        // Although the label uses flow_action_back, the click runs onConfirmClick, which confirms
        // the selection in the model before dismissing.
        PrimaryButtons.primaryButton(
            text = stringResource(id = StringIds.flow_action_back),
            onClick = onConfirmClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        )
    }
}
