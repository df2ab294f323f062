/*
 * Fills a lazy list for multistop search: one draggable input per stop, then an optional add-stop
 * button and an optional address info card. The instance serves as lazy-list content, and user
 * events leave through the constructor callbacks, with the stop-specific ones bound to the row's
 * index.
 */
package se.belberex.feature.booking.search.multistopsearch

import L0.O_2
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.booking.search.DimenRes
import app.booking.search.StringRes
import app.ui.components.addressInfoCard
import app.ui.overlay.OverlayState
import booking.StopType

@Suppress("LongParameterList")
internal class StopListBuilder(
    private val stops: List<Pair<O_2, Boolean>>,
    private val uiState: UiState,
    private val stopTypeAt: (Int) -> StopType,
    private val suggestions: List<String>,
    private val offset: Float,
    private val overlayStates: Map<O_2, OverlayState>,
    private val onQueryChange: (Int, String) -> Unit,
    private val onSuggestionSelect: (Int, String) -> Unit,
    private val onSelectStop: (Int) -> Unit,
    private val onRemoveStop: (Int) -> Unit,
    private val onAddStop: () -> Unit,
    private val onAddressInfoClick: () -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * The opt-in covers animateItemPlacement, an experimental foundation API.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyListScope: LazyListScope) =
        with(lazyListScope) {
            // Rows follow the order of stops; each pair holds the input and whether it is the item
            // being dragged.
            itemsIndexed(
                items = stops,
            ) { stopIndex, (field, isSelected: Boolean) ->
                key(field) {
                    // The type is looked up by index rather than stored with the stop, so after a
                    // reorder the icon follows the row's new position.
                    val position = stopTypeAt(stopIndex)
                    val icon =
                        when (position) {
                            StopType.Pickup -> painterResource(DimenRes.pickupIcon)
                            StopType.Intermediate -> painterResource(DimenRes.intermediateIcon)
                            StopType.Destination -> painterResource(DimenRes.destinationIcon)
                        }
                    // Reordering is offered only with two or more stops, and a stop without an
                    // overlay entry gets OverlayState.None. The remembered lambdas keep one
                    // instance across recompositions until the callback or the index changes, so a
                    // moved row gets callbacks bound to its new index.
                    showAnchoredDraggableInput(
                        modifier = Modifier.animateItemPlacement(),
                        input = field,
                        suggestions = suggestions,
                        offset = offset,
                        overlayInputs = overlayStates[field] ?: OverlayState.None,
                        leadingIcon = icon,
                        isUserReorderingEnabled = stops.size > 1,
                        isDraggedItem = isSelected,
                        onQueryChange = onQueryChange,
                        onSuggestionSelect = onSuggestionSelect,
                        onPlaceSelect = remember(onSelectStop, stopIndex) { { onSelectStop(stopIndex) } },
                        onStopRemove = remember(onRemoveStop, stopIndex) { { onRemoveStop(stopIndex) } },
                    )
                }
            }

            // The add-stop button, when allowed, comes after every stop row.
            if (uiState.isAddStopEnabled) {
                item { showAddStopButton(onAddStop) }
            }

            // The address info card, when shown, is the last item in the list.
            if (uiState.showAddressInfo) {
                item {
                    addressInfoCard(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        messageText = stringResource(StringRes.addressInfoText),
                        onAddressInfoClick = onAddressInfoClick,
                    )
                }
            }
        }
}
